/*
 * Shows each JavaScript alert raised by the page in RatingWebViewActivity as a Toast of the alert
 * message rather than as a dialog.
 */
package app.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pritador.project.pm.RatingWebViewActivity;

public class RatingWebChromeClient extends WebChromeClient {
    public final RatingWebViewActivity activity;

    public RatingWebChromeClient(RatingWebViewActivity ratingWebViewActivity) {
        this.activity = ratingWebViewActivity;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        Toast.makeText(this.activity, str2, 0).show();
        // Confirming releases the page script waiting on alert(). Returning true tells the WebView
        // the alert is handled, so it shows no dialog of its own.
        jsResult.confirm();
        return true;
    }
}
