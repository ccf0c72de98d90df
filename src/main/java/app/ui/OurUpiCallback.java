package app.ui;

import com.pritador.project.pm.OurUpiActivity;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Decrypts the response and hands it to fillUserDetails; failures are printed and swallowed.
 */
public class OurUpiCallback implements d_2<String> {
    public final OurUpiActivity activity;
    public final CryptoHelper crypto;
    public OurUpiCallback(OurUpiActivity activity, CryptoHelper crypto) {
        this.activity=activity;
        this.crypto=crypto;
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
       // The progress dialog is dismissed before any checks, so it closes on every outcome.
       activity.progressHelper.dismiss();
        if(response.a()) {
            if (response.b != null) {
               try {
                    String response1 = new String(crypto.decrypt(response.b)).trim();
                   OurUpiActivity.fillUserDetails(activity,response1);
                }catch (Exception e){e.printStackTrace();}
            }
        }

    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        activity.progressHelper.dismiss();
        AppUtils.showNetworkError(activity);

    }
}
