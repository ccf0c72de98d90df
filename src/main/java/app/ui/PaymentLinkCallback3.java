/*
 * Stores a video link for ActivityWebViewPaymentGateway. After the loading dialog is dismissed, a
 * successful body is decrypted and parsed as JSON. Its "link" value is added to the backend base
 * address and stored in phonePayVideoUrl. A missing "link" or an unreadable body leaves the field
 * unchanged and only prints the error, and a failed call shows the network error.
 */
package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentLinkCallback3 implements Callback<String> {
    public final ActivityWebViewPaymentGateway screen;
    public final CryptoHelper cipher;

    public PaymentLinkCallback3(ActivityWebViewPaymentGateway screen, CryptoHelper cipher) {
        this.screen = screen;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        screen.loadingDialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            try {
                String json = new String(cipher.decrypt(response.body())).trim();
                JSONObject data = new JSONObject(json);

                screen.phonePayVideoUrl = "https://backend.example/" + data.getString("link");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        screen.loadingDialog.dismiss();
        AppUtils.showNetworkError(screen);
    }
}
