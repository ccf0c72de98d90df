/*
 * Handles the reply that carries the user's UPI details. The progress dialog is dismissed on each
 * outcome. A successful non-empty body is decrypted, trimmed and passed to
 * OurUpiActivity.fillUserDetails.
 */
package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OurUpiCallback implements Callback<String> {
    public final OurUpiActivity activity;
    public final CryptoHelper crypto;
    public OurUpiCallback(OurUpiActivity activity, CryptoHelper crypto) {
        this.activity=activity;
        this.crypto=crypto;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
       activity.progressHelper.dismiss();
        if(response.isSuccessful()) {
            if (response.body() != null) {
               try {
                    // A decryption or fill error is printed, and the screen keeps what it showed
                    // before.
                    String response1 = new String(crypto.decrypt(response.body())).trim();
                   OurUpiActivity.fillUserDetails(activity,response1);
                }catch (Exception e){e.printStackTrace();}
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressHelper.dismiss();
        // On a transport failure only the network error is shown.
        AppUtils.showNetworkError(activity);

    }
}
