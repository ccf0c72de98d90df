package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import org.json.JSONObject;

/**
 * Stores the how-to video link for the gateway screen. Failures leave ourUpiVideoUrl unchanged.
 */
public class PaymentGatewayCallback4 implements xb.d_2<String> {

    public final ActivityWebViewPaymentGateway gatewayActivity;
    public final CryptoHelper crypto;

    public PaymentGatewayCallback4(ActivityWebViewPaymentGateway _paymentActivity, CryptoHelper _crypto) {
        gatewayActivity = _paymentActivity;
        crypto = _crypto;
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        gatewayActivity.loadingDialog.dismiss();
        AppUtils.showNetworkError(gatewayActivity);
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        gatewayActivity.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                String responseData = new String(crypto.decrypt(response.b)).trim();
                JSONObject jsonObject = new JSONObject(responseData);
                // The server returns a relative path, which is appended to the fixed host prefix.
                gatewayActivity.ourUpiVideoUrl = "https://app.example/" + jsonObject.getString("link");

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
