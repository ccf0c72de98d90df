package app.ui;

import app.util.AppUtils;

/**
 * Handles the amount-limits reply for the payment screen.
 */
public class ResultHandlerCallback implements xb.d_2<String> {

    public final ScannerPhonePayFragment fragment;

    public ResultHandlerCallback(ScannerPhonePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        fragment.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                // A new CryptoHelper is built here, so decryption must not depend on per-request
                // state.
                CryptoHelper crypto = new CryptoHelper(fragment.j());
                String decoded = new String(crypto.decrypt(response.b)).trim();
                ScannerPhonePayFragment.applyDepositLimits(fragment, decoded);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
