package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Passes the decrypted HTML to the gateway screen; errors are printed and swallowed.
 */
public class PaymentGatewayCallback2 implements d_2<String> {
    public final ActivityWebViewPaymentGateway gateway;
    public final CryptoHelper crypto;

    public PaymentGatewayCallback2(ActivityWebViewPaymentGateway gateway, CryptoHelper crypto) {
        this.gateway = gateway;
        this.crypto = crypto;
    }
    @Override
    public void b(b_2<String> call, n_2<String> response) {
        // Dismissed first so the dialog closes even when decrypting fails.
        gateway.loadingDialog.dismiss();
        if(response.a())
        {
            if(response.b!=null)
            {
                try{ ActivityWebViewPaymentGateway.openRatingOrDashboard(gateway,new String(crypto.decrypt(response.b)).trim()); }
                catch (Exception e){e.printStackTrace();}

            }
        }
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        gateway.loadingDialog.dismiss();
        AppUtils.showNetworkError(gateway);
    }
}
