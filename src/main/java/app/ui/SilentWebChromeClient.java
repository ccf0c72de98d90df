/*
 * Swallows JavaScript alerts from the instant deposit page, so nothing about them reaches the
 * user.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pritador.project.pm.InstantDepositWebViewFragment;

public class SilentWebChromeClient extends WebChromeClient {
    public SilentWebChromeClient(InstantDepositWebViewFragment instantDepositWebViewFragment) {
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        // Confirms the JsResult so the page continues, then returns true.
        jsResult.confirm();
        // Returning true keeps the WebView from showing its default alert dialog, so the message
        // text is dropped.
        return true;
    }
}
