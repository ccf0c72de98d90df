/*
 * Handles the payment gateway's reply. The loading dialog is dismissed first. A successful
 * non-empty body is decrypted, trimmed and passed to openRatingOrDashboard, which decides where
 * the user goes next.
 */
package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGatewayCallback2 implements Callback<String> {
    public final ActivityWebViewPaymentGateway gateway;
    public final CryptoHelper crypto;

    public PaymentGatewayCallback2(ActivityWebViewPaymentGateway gateway, CryptoHelper crypto) {
        this.gateway = gateway;
        this.crypto = crypto;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        gateway.loadingDialog.dismiss();
        if(response.isSuccessful())
        {
            if(response.body()!=null)
            {
                // A decryption or navigation error is printed, and the user stays on the gateway
                // screen.
                try{ ActivityWebViewPaymentGateway.openRatingOrDashboard(gateway,new String(crypto.decrypt(response.body())).trim()); }
                catch (Exception e){e.printStackTrace();}

            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        gateway.loadingDialog.dismiss();
        // On a transport failure the user sees the network error and stays where they are.
        AppUtils.showNetworkError(gateway);
    }
}
