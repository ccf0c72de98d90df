/*
 * Shows each JavaScript alert() from the WebView as a short Toast on the given activity, then
 * confirms it so the page's script carries on.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritador.project.pm.ActivityWacGameWebView;

public class AlertWebChromeClient extends WebChromeClient {

    public final ActivityWacGameWebView activity;

    public AlertWebChromeClient(ActivityWacGameWebView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        result.confirm();
        // Returning true marks the alert as handled, so WebView shows no dialog of its own.
        return true;
    }
}
