/*
 * Keeps navigation inside the rating activity's WebView and closes the activity's loader when a
 * page finishes or fails to load.
 */
package app.ui;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.RatingWebViewActivity;

public class RatingWebViewClient extends WebViewClient {
    public final RatingWebViewActivity activity;

    public RatingWebViewClient(RatingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Load URLs in the WebView itself
        view.loadUrl(url);
        // Returning true tells the WebView that the host has handled the URL, which it did by
        // loading it here.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Hide the loader when the page is loaded
        activity.loader.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This older error callback also logs the description under the activity's tag, while the
        // newer overload below only closes the loader.
        Log.e(activity.tag, "Error: " + description);
        activity.loader.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.loader.dismiss();
    }

    /**
     * Overridden with an empty body, so HTTP error responses trigger nothing here.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

}
