/*
 * Toggles the how-to-deposit video on a ScannerDepositFragment, using its videoVisible flag as the
 * single state and keeping the label text in step with that flag.
 */
package app.ui;

import android.view.View;

public class HowToDepositToggleListener2 implements View.OnClickListener {

    public final ScannerDepositFragment deposit;

    public HowToDepositToggleListener2(ScannerDepositFragment deposit) {
        this.deposit = deposit;
    }

    @Override
    public void onClick(View view) {
        ScannerDepositFragment fragment = deposit;
        if (fragment.videoVisible) {
            fragment.videoVisible = false;
            fragment.howToPlayText.setText("HOW TO DEPOSIT");
            fragment.videoWebView.setVisibility(View.GONE);
            // Loading a blank page drops the video page instead of leaving it loaded behind the
            // hidden view.
            fragment.videoWebView.loadUrl("about:blank");
        } else {
            fragment.videoVisible = true;
            fragment.howToPlayText.setText("HIDE");
            fragment.videoWebView.setVisibility(View.VISIBLE);
            fragment.videoWebView.loadUrl(fragment.unusedText);
        }
    }
}
