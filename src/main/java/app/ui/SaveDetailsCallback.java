package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import org.json.JSONObject;

import app.util.AppUtils;

/**
 * After the first deposit's details are saved on the server, checks them and goes on to the
 * payment.
 */
public class SaveDetailsCallback implements xb.d_2<String> {
    public final OurUpiActivity activity;
    public final CryptoHelper crypto;

    public SaveDetailsCallback(OurUpiActivity activity, CryptoHelper crypto) {
        this.activity = activity;
        this.crypto = crypto;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.progressHelper.dismiss();
        if (response.a() && response.b != null) {
            try {
                JSONObject object = new JSONObject(new String(crypto.decrypt(response.b)).trim());
                if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity))) {
                    ub.c_2.b().f(new MacMismatchEvent());
                }
                activity.validateAndRequestLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.progressHelper.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
