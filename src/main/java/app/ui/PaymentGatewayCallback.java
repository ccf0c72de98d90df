package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;

/**
 * Retrofit-style callback for the payment gateway status request; b handles a delivered response,
 * a handles a transport failure.
 */
public class PaymentGatewayCallback implements xb.d_2<String> {
    public final ActivityWebViewPaymentGateway activity;
    public PaymentGatewayCallback(ActivityWebViewPaymentGateway activity){
        this.activity=activity;
    }
    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        // The dialog is dismissed before any check so it never stays up on an unsuccessful or
        // empty response.
        activity.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                CryptoHelper client = new CryptoHelper(activity);
                String rawResponse = new String(client.decrypt(response.b));
                ActivityWebViewPaymentGateway.applyGatewayVisibility(activity, rawResponse.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
