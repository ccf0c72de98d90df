/*
 * Click handler in ScannerPhonePayFragment that shows the loading dialog and enqueues the
 * terms-and-conditions request, whose reply goes to TermsConditionsCallback.
 */
package app.ui;

import android.view.View;

public class LoadDepositClickListener implements View.OnClickListener {
    public final ScannerPhonePayFragment host;

    public LoadDepositClickListener(ScannerPhonePayFragment scannerPhonePayFragment) {
        this.host = scannerPhonePayFragment;
    }

    @Override
    public void onClick(View view) {
        ScannerPhonePayFragment scannerPhonePayFragment = this.host;
        // The dialog is shown before the asynchronous call is enqueued, so it is already up when
        // the reply arrives.
        scannerPhonePayFragment.loadingDialog.dialog.show();
        scannerPhonePayFragment.apiService.termsCondition().enqueue(new TermsConditionsCallback(this.host));
    }
}
