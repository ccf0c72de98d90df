/*
 * Toggles the owner's how-to-deposit video. The locationPending flag records whether the video is
 * shown, and each click flips it and swaps the label text and the WebView's visibility to match.
 */
package app.ui;

import android.view.View;

public class HowToDepositToggleListener implements View.OnClickListener {
    public final AutomaticDepositFragment owner;

    public HowToDepositToggleListener(AutomaticDepositFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.locationPending) {
            owner.locationPending = false;
            owner.howToPlayText.setText("HOW TO DEPOSIT");
            owner.videoView.setVisibility(View.GONE);
            // A blank page replaces the video page, so the hidden WebView no longer holds it.
            owner.videoView.loadUrl("about:blank");
        } else {
            owner.locationPending = true;
            owner.howToPlayText.setText("HIDE");
            owner.videoView.setVisibility(View.VISIBLE);
            // owner.label is the page loaded when the video is shown.
            owner.videoView.loadUrl(owner.label);
        }
    }
}
