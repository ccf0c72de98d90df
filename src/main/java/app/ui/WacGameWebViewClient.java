/*
 * Sends every navigation back into the same WebView for ActivityWacGameWebView and dismisses its
 * loadingDialog once a page finishes or a load error is reported.
 */
package app.ui;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.ActivityWacGameWebView;

public class WacGameWebViewClient extends WebViewClient {
    public final ActivityWacGameWebView activity;

    public WacGameWebViewClient(ActivityWacGameWebView activityWacGameWebView) {
        activity = activityWacGameWebView;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        activity.loadingDialog.dismiss();
    }

    /**
     * Both onReceivedError forms are overridden because older platform versions call the int-code
     * form and newer ones call the request-based form. Each one only dismisses the dialog.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
