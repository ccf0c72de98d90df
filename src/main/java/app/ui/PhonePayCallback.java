/*
 * Handles the reply to a PhonePayBusinessActivity request. On either path the activity's loader is
 * dismissed first; a failure then shows the network error. A successful non-null body is decrypted
 * with the held CryptoHelper, trimmed and passed to populateUserDetails.
 */
package app.ui;

import com.pritador.project.pm.PhonePayBusinessActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhonePayCallback implements Callback<String> {
    public final PhonePayBusinessActivity activity;
    public final CryptoHelper request;

    public PhonePayCallback(PhonePayBusinessActivity activity, CryptoHelper request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFailure(Call<String> apiCall, Throwable throwable) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loader.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                String decodedResponse = new String(request.decrypt(response.body())).trim();
                PhonePayBusinessActivity.populateUserDetails(activity, decodedResponse);
            } catch (Exception e) {
                // Decryption or parsing errors are only printed; an unsuccessful response does
                // nothing beyond closing the loader.
                e.printStackTrace();
            }
        }
    }
}
