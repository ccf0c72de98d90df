/*
 * After dismissing the gateway screen's loading dialog, it decrypts a successful non-null body
 * with a CryptoHelper built from the activity and passes the trimmed text to parseOurUpiDetails. A
 * transport failure shows the network error instead.
 */
package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentResultCallback implements Callback<String> {
    public final ActivityWebViewPaymentGateway activity;
    public PaymentResultCallback(ActivityWebViewPaymentGateway gateway){
        this.activity=gateway;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                CryptoHelper client = new CryptoHelper(activity);
                String rawResult = new String(client.decrypt(response.body()));
                ActivityWebViewPaymentGateway.parseOurUpiDetails(activity, rawResult.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
