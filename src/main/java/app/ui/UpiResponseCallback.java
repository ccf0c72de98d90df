package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;

/**
 * Decrypts the UPI reply and lets OurUpiActivity choose between the rating screen and the
 * dashboard.
 */
public class UpiResponseCallback implements xb.d_2<String> {
    public final OurUpiActivity upiActivity;
    public final CryptoHelper decoder;

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        upiActivity.progressHelper.dismiss();
        // Non-success codes and empty bodies are dropped silently once the dialog is closed.
        if (response.a() && response.b != null) {
            try {
                OurUpiActivity.openRatingOrDashboard(upiActivity, new String(decoder.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        upiActivity.progressHelper.dismiss();
        AppUtils.showNetworkError(upiActivity);
    }

    public UpiResponseCallback(OurUpiActivity ourUpiActivity, CryptoHelper decoder) {
        this.upiActivity = ourUpiActivity;
        this.decoder = decoder;
    }
}
