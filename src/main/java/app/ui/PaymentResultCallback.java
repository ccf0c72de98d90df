package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;

/**
 * Handles the payment gateway details response and passes the decrypted body to
 * handleDetailsResponse.
 */
public class PaymentResultCallback implements xb.d_2<String> {
    public final ActivityWebViewPaymentGateway activity;
    public PaymentResultCallback(ActivityWebViewPaymentGateway gateway){
        this.activity=gateway;
    }
    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loadingDialog.dismiss();
        // An empty or unsuccessful response only dismisses the dialog and shows no message.
        if (response.a() && response.b != null) {
            try {
                CryptoHelper client = new CryptoHelper(activity);
                String rawResult = new String(client.decrypt(response.b));
                ActivityWebViewPaymentGateway.parseOurUpiDetails(activity, rawResult.trim());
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
