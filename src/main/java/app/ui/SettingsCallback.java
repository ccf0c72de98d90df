/*
 * Handles the withdraw settings reply for WithdrawFragment. loadingHelper is dismissed on every
 * outcome; a successful reply with a body is decrypted with a CryptoHelper built from the
 * fragment's j() and its trimmed text goes to applyWithdrawLimits, while a transport failure shows
 * the network error.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsCallback implements Callback<String> {
    public final WithdrawFragment owner;

    public SettingsCallback(WithdrawFragment withdrawFragment) {
        this.owner = withdrawFragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.owner.loadingHelper.dismiss();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    CryptoHelper decryptionHelper = new CryptoHelper(this.owner.j());
                    WithdrawFragment.applyWithdrawLimits(this.owner, new String(decryptionHelper.decrypt(response.body())).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.owner.loadingHelper.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
