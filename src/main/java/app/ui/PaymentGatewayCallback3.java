/*
 * Retrofit callback for a wallet request from the payment-gateway WebView activity. It dismisses
 * the loading dialog on both outcomes and shows a network error on failure. On a successful reply
 * with a non-null body, it decrypts the body with the given CryptoHelper and passes the trimmed
 * text to ActivityWebViewPaymentGateway.updateWalletBalance.
 */
package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGatewayCallback3 implements Callback<String> {
    public final ActivityWebViewPaymentGateway activity;
    public final CryptoHelper cipher;

    public PaymentGatewayCallback3(ActivityWebViewPaymentGateway activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingDialog.dismiss();
        // When the HTTP status is unsuccessful or the body is null, the dialog is dismissed and
        // the balance is not updated.
        if (response.isSuccessful() && response.body() != null) {
            try {
                ActivityWebViewPaymentGateway.updateWalletBalance(activity, new String(cipher.decrypt(response.body())).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
