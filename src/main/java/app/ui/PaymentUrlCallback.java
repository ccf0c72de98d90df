package app.ui;

import com.pritador.project.pm.SportsBookActivity;

import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Handles the response that carries the sports-book URL, dismissing the loader on success and
 * failure alike.
 */
public class PaymentUrlCallback implements xb.d_2<String> {

    public final SportsBookActivity activity;

    public final CryptoHelper cipher;

    public PaymentUrlCallback(SportsBookActivity activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        try {
            this.activity.loader.dismiss();
            if (response.a() && response.b != null) {
                // Decryption or JSON errors are caught below and logged, so the page is simply not
                // loaded.
                JSONObject jsonObject = new JSONObject(new String(this.cipher.decrypt(response.b)).trim());
                String macId = jsonObject.optString("macid");
                if (!macId.equalsIgnoreCase(AppUtils.getMacId(activity))) {
                    ub.c_2.b().f(new MacMismatchEvent());
                }
                // A missing url field gives an empty string, which is still passed on.
                SportsBookActivity.loadSportsBook(this.activity, jsonObject.optString("url").trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        this.activity.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
