/*
 * Keeps navigation inside the given WebView and closes the AppWebView progress dialog when a page
 * finishes or a load error is reported; HTTP error responses are ignored.
 */
package app.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.AppWebView;

public class WebPageClient extends WebViewClient  {
    public final AppWebView webView;

    /**
     * Returning true after loadUrl tells WebView the URL is handled here, so links load in this
     * same view.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }

    public void onPageFinished(WebView webView, String str) {
        this.webView.progressDialog.dismiss();
    }

    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    }

    public WebPageClient(AppWebView appWebView) {
        super();
        this.webView = appWebView;
    }

    /**
     * Both the older int-code overload and the request-based overload are overridden, so the
     * dialog closes whichever one the platform version calls.
     */
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        this.webView.progressDialog.dismiss();
    }

    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        this.webView.progressDialog.dismiss();
    }
}
