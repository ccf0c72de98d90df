/*
 * Keeps every navigation inside the LotteryActivity WebView and dismisses the activity's loader
 * once a page finishes or a load error arrives.
 */
package app.ui;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.LotteryActivity;

public class LotteryWebViewClient extends WebViewClient {
    public final LotteryActivity activity;

    public LotteryWebViewClient(LotteryActivity lotteryActivity) {
        this.activity = lotteryActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Loading the URL here and returning true keeps links in this WebView instead of handing
        // them to another app.
        webView.loadUrl(s);
        return true;
    }

    /**
     * HTTP error responses are ignored, so the loader stays up until onPageFinished.
     */
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        activity.loader.dismiss();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        // This older callback logs the error description under activity.tag before dismissing the
        // loader.
        StringBuilder sb = new StringBuilder();
        sb.append("Error: ");
        sb.append(str);
        Log.e(activity.tag, sb.toString());
        activity.loader.dismiss();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        activity.loader.dismiss();
    }
}
