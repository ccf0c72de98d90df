package app.ui;

import app.util.AppUtils;

/**
 * Decrypts the withdraw settings reply and hands it to WithdrawFragment.applyWithdrawLimits.
 */
public class SettingsCallback implements xb.d_2<String> {
    public final WithdrawFragment owner;

    public SettingsCallback(WithdrawFragment withdrawFragment) {
        this.owner = withdrawFragment;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        // The loading helper is dismissed before the body is checked, so it closes even when the
        // reply is unusable.
        this.owner.loadingHelper.dismiss();
        if (response.a()) {
            if (response.b != null) {
                try {
                    CryptoHelper decryptionHelper = new CryptoHelper(this.owner.j());
                    WithdrawFragment.applyWithdrawLimits(this.owner, new String(decryptionHelper.decrypt(response.b)).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable th) {
        this.owner.loadingHelper.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
