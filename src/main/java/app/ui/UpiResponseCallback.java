/*
 * Handles the reply to a UPI request for OurUpiActivity. Both outcomes dismiss its progress
 * dialog, a failure shows the network error, and a successful body is decrypted, trimmed and
 * passed to OurUpiActivity.openRatingOrDashboard.
 */
package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiResponseCallback implements Callback<String> {
    public final OurUpiActivity upiActivity;
    public final CryptoHelper decoder;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        upiActivity.progressHelper.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Exceptions from decryption or from openRatingOrDashboard are caught and only
                // logged.
                OurUpiActivity.openRatingOrDashboard(upiActivity, new String(decoder.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        upiActivity.progressHelper.dismiss();
        AppUtils.showNetworkError(upiActivity);
    }

    public UpiResponseCallback(OurUpiActivity ourUpiActivity, CryptoHelper decoder) {
        this.upiActivity = ourUpiActivity;
        this.decoder = decoder;
    }
}
