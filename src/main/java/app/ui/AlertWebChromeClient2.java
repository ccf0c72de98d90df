/*
 * Shows JavaScript alert text from a page as a short Toast on the stored AppWebView instead of the
 * default alert dialog.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritador.project.pm.AppWebView;

public class AlertWebChromeClient2 extends WebChromeClient {
    public final AppWebView view;

    public AlertWebChromeClient2(AppWebView view) {
        this.view = view;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(this.view, message, Toast.LENGTH_SHORT).show();
        // Confirming lets the page script continue, and returning true tells the WebView the alert
        // is already handled.
        result.confirm();
        return true;
    }

}
