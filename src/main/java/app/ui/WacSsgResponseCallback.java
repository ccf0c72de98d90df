package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivityWacSsg;

import org.json.JSONObject;

/**
 * Handles the Wac/SSG reply. It only hides the loader and reports connection errors.
 */
public class WacSsgResponseCallback implements xb.d_2<String> {
    public final ActivityWacSsg activity;
    public final CryptoHelper cipher;

    public WacSsgResponseCallback(ActivityWacSsg activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loader.dismiss();
        if (!response.a())
            return;
        String result = response.b;
        if (result == null)
            return;

        try {
            byte[] decrypted = cipher.decrypt(result);
            result = new String(decrypted).trim();
            // The response is only parsed; its content is not used.
            try {
                new JSONObject(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
