/*
 * Drives the live chat WebView. It closes the activity's loading dialog when a page finishes or
 * fails, and it hands tapped links to outside activities while keeping the chat page loaded.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritador.project.pm.ActivityWebViewLiveChat;

public class LiveChatWebViewClient extends WebViewClient {
    public final ActivityWebViewLiveChat chatActivity;

    /**
     * HTTP error statuses are ignored here, so the dialog is closed only by onPageFinished or the
     * other error callbacks.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.chatActivity.loadingDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(this.chatActivity.tag, "Error: " + description);
        this.chatActivity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every intercepted link first reloads chatUrl in the WebView, so the view stays on the
        // chat no matter which branch below handles the link.
        view.loadUrl(this.chatActivity.chatUrl);
        // tel: and whatsapp: links open through a plain view intent. Other non-empty links are
        // first sent to one pinned package; if starting that throws, for example when no activity
        // handles it, they are resent without a package through the WebView's context.
        if (!url.startsWith("tel:") && !url.startsWith("whatsapp:")) {
            try {
                if (!url.equals("")) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent2.setPackage("org.telegram.messenger");
                    this.chatActivity.startActivity(intent2);
                    return true;
                }
                // An empty url returns false, which leaves the WebView to handle it.
                return false;
            } catch (Exception e) {
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                view.getContext().startActivity(intent3);
                return true;
            }
        } else {
            Intent intent4 = new Intent("android.intent.action.VIEW");
            intent4.setData(Uri.parse(url));
            this.chatActivity.startActivity(intent4);
            return true;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        this.chatActivity.loadingDialog.dismiss();
    }

    public LiveChatWebViewClient(ActivityWebViewLiveChat activityWebViewLiveChat) {
        this.chatActivity = activityWebViewLiveChat;
    }
}
