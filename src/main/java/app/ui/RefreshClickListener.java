/*
 * Shows ScannerDepositFragment's loading dialog and asks for the terms again through
 * apiService.termsCondition. The reply goes to a TermsCallback3 built with the same fragment.
 */
package app.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final ScannerDepositFragment fragment;

    public RefreshClickListener(ScannerDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingDialog.dialog.show();
        fragment.apiService.termsCondition().enqueue(new TermsCallback3(fragment));
    }
}
