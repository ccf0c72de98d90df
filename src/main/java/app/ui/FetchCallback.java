package app.ui;

import app.util.AppUtils;

/**
 * Decrypts the deposit settings reply and passes it to ScannerDepositFragment.loadLimits.
 */
public class FetchCallback implements xb.d_2<String> {
    public final ScannerDepositFragment owner;

    public FetchCallback(ScannerDepositFragment depositFragment) {
        this.owner = depositFragment;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        this.owner.loadingDialog.dismiss();
        // An unsuccessful or empty reply only closes the progress dialog.
        if (response.a() && response.b != null) {
            try {
                CryptoHelper decryptionHelper = new CryptoHelper(this.owner.j());
                ScannerDepositFragment.loadLimits(this.owner, new String(decryptionHelper.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable e) {
        this.owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
