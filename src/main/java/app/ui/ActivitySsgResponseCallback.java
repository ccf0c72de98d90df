/*
 * Retrofit callback for an ActivitySsg request. It first hides the activity's loader. It then
 * decrypts a successful, non-null reply body with the CryptoHelper it was built with and passes
 * the trimmed plaintext to ActivitySsg.handleUserDetails. A transport failure shows the network
 * error instead.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivitySsg;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySsgResponseCallback implements Callback<String> {
    public final ActivitySsg activity;
    public final CryptoHelper helper;

    public ActivitySsgResponseCallback(ActivitySsg activitySsg, CryptoHelper cryptoHelper) {
        this.activity = activitySsg;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        ActivitySsg activitySsg = this.activity;
        // The loader is dismissed before the status check, so it also disappears for unsuccessful
        // or empty replies, which then produce no other visible result.
        activitySsg.loader.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                ActivitySsg.handleUserDetails(this.activity, new String(this.helper.decrypt(apiResponse.body())).trim());
            } catch (Exception exception) {
                // Failures from decryption or from handleUserDetails are only printed, so the user
                // sees nothing after a malformed payload.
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
