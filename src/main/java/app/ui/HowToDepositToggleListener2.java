package app.ui;

import android.view.View;

/**
 * Toggles the how-to-deposit web view and the label of its button.
 */
public class HowToDepositToggleListener2 implements View.OnClickListener {

    public final ScannerDepositFragment deposit;

    public HowToDepositToggleListener2(ScannerDepositFragment deposit) {
        this.deposit = deposit;
    }

    @Override
    public void onClick(View view) {
        ScannerDepositFragment fragment = deposit;
        if (fragment.unusedFlag2) {
            fragment.unusedFlag2 = false;
            fragment.howToPlayText.setText("HOW TO DEPOSIT");
            fragment.webView.setVisibility(View.GONE);
            // Loading about:blank when hiding stops whatever page was playing.
            fragment.webView.loadUrl("about:blank");
        } else {
            fragment.unusedFlag2 = true;
            fragment.howToPlayText.setText("HIDE");
            fragment.webView.setVisibility(View.VISIBLE);
            // The guide loads again each time it is shown.
            fragment.webView.loadUrl(fragment.unusedText);
        }
    }
}
