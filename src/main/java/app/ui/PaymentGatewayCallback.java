/*
 * Dismisses the payment gateway screen's loading dialog. On a successful non-null body, it
 * decrypts the body with a new CryptoHelper for the activity and passes the trimmed text to
 * applyGatewayVisibility. A transport failure shows the network error.
 */
package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit-style callback for the payment gateway status request; onResponse handles a delivered response,
 * onFailure handles a transport failure.
 */
public class PaymentGatewayCallback implements Callback<String> {
    public final ActivityWebViewPaymentGateway activity;
    public PaymentGatewayCallback(ActivityWebViewPaymentGateway activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingDialog.dismiss();
        // A failed status or a null body leaves the screen unchanged except for the dismissed
        // dialog.
        if (response.isSuccessful() && response.body() != null) {
            try {
                CryptoHelper client = new CryptoHelper(activity);
                String rawResponse = new String(client.decrypt(response.body()));
                ActivityWebViewPaymentGateway.applyGatewayVisibility(activity, rawResponse.trim());
            } catch (Exception e) {
                // Errors from decryption or from applyGatewayVisibility are only printed, so the
                // user gets no message.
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
