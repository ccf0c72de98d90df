package app.ui;

import com.pritador.project.pm.ActivityWebViewPaymentGateway;

import org.json.JSONObject;

import app.util.AppUtils;

public class PaymentLinkCallback3 implements xb.d_2<String> {
    public final ActivityWebViewPaymentGateway screen;
    public final CryptoHelper cipher;

    public PaymentLinkCallback3(ActivityWebViewPaymentGateway screen, CryptoHelper cipher) {
        this.screen = screen;
        this.cipher = cipher;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        screen.loadingDialog.dismiss();

        if (response.a() && response.b != null) {
            try {
                String json = new String(cipher.decrypt(response.b)).trim();
                JSONObject data = new JSONObject(json);

                // The server's link value is appended as a path to the fixed backend base; a
                // missing "link" key throws and leaves the old URL in place.
                screen.phonePayVideoUrl = "https://backend.example/" + data.getString("link");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        screen.loadingDialog.dismiss();
        AppUtils.showNetworkError(screen);
    }
}
