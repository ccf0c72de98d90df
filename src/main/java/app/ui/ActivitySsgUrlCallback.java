/*
 * Retrofit callback for an ActivitySsg request. It first hides the activity's loader. It then
 * decrypts a successful, non-null reply body with its CryptoHelper and hands the trimmed plaintext
 * to ActivitySsg.handleAccountType. A transport failure shows the network error instead.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivitySsg;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySsgUrlCallback implements Callback<String> {
    public final ActivitySsg activity;
    public final CryptoHelper helper;

    public ActivitySsgUrlCallback(ActivitySsg activitySsg, CryptoHelper cryptoHelper) {
        this.activity = activitySsg;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        ActivitySsg activitySsg = this.activity;
        // The loader is dismissed before the status check, so it also closes for unsuccessful or
        // empty replies, which produce no further result.
        activitySsg.loader.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                ActivitySsg.handleAccountType(this.activity, new String(this.helper.decrypt(apiResponse.body())).trim());
            } catch (Exception exception) {
                // Decryption or handler exceptions are only printed, so a bad payload leaves the
                // screen unchanged.
                exception.printStackTrace();
            }
        }
    }

    // request failed
    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        ActivitySsg activitySsg = this.activity;
        activitySsg.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
