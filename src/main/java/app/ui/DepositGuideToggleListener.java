/*
 * Click handler that toggles the deposit guide video in ScannerPhonePayFragment. The host's
 * networkPermissionPending flag serves as the shown/hidden state, and the label switches between
 * "HIDE" and "HOW TO DEPOSIT".
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

public class DepositGuideToggleListener implements View.OnClickListener {
    public final ScannerPhonePayFragment host;

    public DepositGuideToggleListener(ScannerPhonePayFragment scannerPhonePayFragment) {
        this.host = scannerPhonePayFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.host.networkPermissionPending) {
            this.host.networkPermissionPending = false;
            this.host.howToPlayText.setText("HOW TO DEPOSIT");
            this.host.videoWebView.setVisibility(8);
            // Loading about:blank when hiding stops whatever the page was playing; setting the
            // view to GONE alone would only hide it.
            this.host.videoWebView.loadUrl("about:blank");
            return;
        }
        this.host.networkPermissionPending = true;
        this.host.howToPlayText.setText("HIDE");
        this.host.videoWebView.setVisibility(0);
        WebView webView = this.host.videoWebView;
        // The URL kept in lastSavedText is loaded anew each time the guide opens, so the page
        // starts over.
        webView.loadUrl(this.host.lastSavedText);
    }
}
