/*
 * Retrofit callback for the bank-details request. It dismisses the activity's loader on both
 * outcomes and shows a network error on failure. On a successful reply with a non-null body, it
 * decrypts the body with a new CryptoHelper and passes the trimmed text to
 * ActivityBankDetails.handleTabSettings.
 */
package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsCallback4 implements Callback<String> {
    public final ActivityBankDetails activity;

    public BankDetailsCallback4(ActivityBankDetails activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loader.dismiss();
        // When the HTTP status is unsuccessful or the body is null, the loader is dismissed and
        // nothing else is shown.
        if ((response.isSuccessful()) && (response.body()) != null) {
            try {
                CryptoHelper cryptoHelper = new CryptoHelper(activity);
                ActivityBankDetails.handleTabSettings(activity, new String(cryptoHelper.decrypt(response.body())).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
