/*
 * Handles the reply to a user profile request for the manual deposit screen. Both outcomes dismiss
 * its loading dialog, a failure shows the network error, and a successful body is decrypted,
 * trimmed and handed to ManualDepositFragment.applyUserProfile.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback implements Callback<String> {
    public final ManualDepositFragment profileScreen;
    public final CryptoHelper decoder;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        profileScreen.loadingDialog.dismiss();
        AppUtils.showNetworkError(profileScreen.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        profileScreen.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Exceptions from decryption or from applyUserProfile are caught here and only
                // logged.
                ManualDepositFragment.applyUserProfile(profileScreen, new String(decoder.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ProfileCallback(ManualDepositFragment bonusadapter, CryptoHelper decoder) {
        this.profileScreen = bonusadapter;
        this.decoder = decoder;
    }
}
