/*
 * Retrofit callback for ManualDepositFragment: the loading dialog is dismissed on every outcome, a
 * transport failure shows the network error, and a successful reply is decrypted, trimmed and
 * passed to openRatingOrDashboard.
 */
package app.ui;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileResponseCallback implements Callback<String> {
    public final ManualDepositFragment owner;
    public final CryptoHelper request;

    public ProfileResponseCallback(ManualDepositFragment manualDepositFragment, CryptoHelper cryptoHelper) {
        this.owner = manualDepositFragment;
        this.request = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.getActivity());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.owner.loadingDialog.dismiss();
        // A non-2xx status or a null body ends here with only the dismissal done.
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        try {
            // Decryption failures and exceptions thrown by openRatingOrDashboard are both caught
            // and printed here.
            ManualDepositFragment.openRatingOrDashboard(this.owner, new String(this.request.decrypt(response.body())).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
