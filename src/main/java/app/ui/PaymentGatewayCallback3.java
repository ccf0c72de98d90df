package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;

import xb.b_2;
import xb.d_2;
import xb.n_2;

public class PaymentGatewayCallback3 implements d_2<String> {
    public final ActivityWebViewPaymentGateway activity;
    /**
     * Uses the cipher instance the caller passes in, so the reply is decrypted by the same object
     * that built the request.
     */
    public final CryptoHelper cipher;

    public PaymentGatewayCallback3(ActivityWebViewPaymentGateway activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        activity.loadingDialog.dismiss();
        // Nothing happens on a non-success response or a null body, apart from dismissing the
        // dialog.
        if (response.a() && response.b != null) {
            try {
                ActivityWebViewPaymentGateway.updateWalletBalance(activity, new String(cipher.decrypt(response.b)).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
