package app.ui;

import app.util.AppUtils;

/**
 * Decrypts the wallet balance reply of the scanner deposit screen and passes it to showBalance.
 */
public class DfResponseCallback implements xb.d_2<String> {
    public final ScannerDepositFragment fragment;
    public final CryptoHelper crypto;

    public DfResponseCallback(ScannerDepositFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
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
                ScannerDepositFragment.showBalance(fragment, new String(crypto.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
