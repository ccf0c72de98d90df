/*
 * Shows JavaScript alert() messages from the sports book page as short toasts instead of dialogs.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritador.project.pm.SportsBookActivity;

public class SportsBookChromeClient extends WebChromeClient {

    public final SportsBookActivity activity;

    public SportsBookChromeClient(SportsBookActivity activity) {
        this.activity = activity;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // confirm() lets the page's alert call return, and returning true stops the WebView from
        // showing its own dialog.
        result.confirm();
        return true;
    }
}
