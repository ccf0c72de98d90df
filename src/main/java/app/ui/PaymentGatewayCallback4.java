/*
 * Handles the encrypted reply for the payment gateway screen: the body is decrypted with the
 * supplied CryptoHelper, parsed as JSON, and its link value, prefixed with a fixed base address,
 * is stored in the activity's ourUpiVideoUrl.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGatewayCallback4 implements Callback<String> {

    public final ActivityWebViewPaymentGateway gatewayActivity;
    /**
     * The caller supplies the helper, so decryption uses the same CryptoHelper instance the caller
     * created rather than a new one.
     */
    public final CryptoHelper crypto;

    public PaymentGatewayCallback4(ActivityWebViewPaymentGateway _paymentActivity, CryptoHelper _crypto) {
        gatewayActivity = _paymentActivity;
        crypto = _crypto;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Dismissing before the error message keeps the loading dialog from staying up after a
        // network failure.
        gatewayActivity.loadingDialog.dismiss();
        AppUtils.showNetworkError(gatewayActivity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        gatewayActivity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // A decrypt or parse failure, including a missing link key, is printed and leaves
                // ourUpiVideoUrl unchanged; a non-2xx or empty body is skipped with no message.
                String responseData = new String(crypto.decrypt(response.body())).trim();
                JSONObject jsonObject = new JSONObject(responseData);
                gatewayActivity.ourUpiVideoUrl = "https://app.example/" + jsonObject.getString("link");

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
