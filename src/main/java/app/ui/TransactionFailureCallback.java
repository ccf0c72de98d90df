package app.ui;

import xb.b_2;
import xb.d_2;
import xb.n_2;

import app.util.AppUtils;

/**
 * Handles the scanner deposit response by decrypting the body and passing it to the fragment.
 */
public class TransactionFailureCallback implements d_2<String> {
    public final ScannerPhonePayFragment fragment;
    public final CryptoHelper crypto;

    @Override
    public void a(b_2<String> call, Throwable t) {
        // The dialog is closed on failure, and the network error message is shown.
        this.fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.fragment.j());
    }

    public TransactionFailureCallback(ScannerPhonePayFragment scannerPhonepeFragment, CryptoHelper cryptoHelper) {
        super();
        this.fragment = scannerPhonepeFragment;
        this.crypto = cryptoHelper;
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        this.fragment.loadingDialog.dismiss();
        // Only a successful response with a body is used; decrypt errors are logged and not shown.
        if (response.a() && response.b != null) {
            try {
                ScannerPhonePayFragment.setEmployeeCode(this.fragment, new String(this.crypto.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
