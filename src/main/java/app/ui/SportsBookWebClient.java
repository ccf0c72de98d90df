/*
 * Keeps SportsBookActivity's WebView navigation in place and closes the activity's loader once a
 * page finishes or fails to load. Both onReceivedError overloads dismiss it, and the older one
 * also logs the description under the activity's tag. HTTP error responses are ignored, so in that
 * case the loader waits for onPageFinished.
 */
package app.ui;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.SportsBookActivity;

public class SportsBookWebClient extends WebViewClient {
    public final SportsBookActivity activity;

    public SportsBookWebClient(SportsBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loader.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(activity.tag, "Error: " + description);
        activity.loader.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.loader.dismiss();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    // Keep every navigation inside this WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after the manual loadUrl means the WebView does not also start the same
        // navigation on its own.
        view.loadUrl(url);
        return true;
    }
}
