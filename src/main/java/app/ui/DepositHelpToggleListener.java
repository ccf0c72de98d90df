package app.ui;

import android.view.View;

public class DepositHelpToggleListener implements View.OnClickListener{
    public final ManualDepositFragment owner;

    public DepositHelpToggleListener(ManualDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // isProcessing acts as the expanded flag. Loading about:blank when collapsing stops playback
        // in the hidden WebView. Expanding loads pendingText as the URL.
        if(owner.isProcessing) {
            owner.isProcessing = false;
            owner.howToPlayView.setText("HOW TO DEPOSIT");
            owner.videoWebView.setVisibility(View.GONE);
            owner.videoWebView.loadUrl("about:blank");
        } else{
            owner.isProcessing = true;
            owner.howToPlayView.setText("HIDE");
            owner.videoWebView.setVisibility(View.VISIBLE);
            owner.videoWebView.loadUrl(owner.pendingText);
        }
    }
}
