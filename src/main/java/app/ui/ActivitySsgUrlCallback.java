package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivitySsg;

/**
 * Decrypts the reply and passes it to the bonus warning display.
 */
public class ActivitySsgUrlCallback implements xb.d_2<String> {
    public final ActivitySsg activity;
    public final CryptoHelper helper;

    public ActivitySsgUrlCallback(ActivitySsg activitySsg, CryptoHelper cryptoHelper) {
        this.activity = activitySsg;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void b(xb.b_2<String> apiCall, xb.n_2<String> apiResponse) {
        ActivitySsg activitySsg = this.activity;
        // Hidden before any check, so the loader closes even when the reply has no body.
        activitySsg.loader.dismiss();
        if (apiResponse.a() && apiResponse.b != null) {
            try {
                // Decryption failures are only logged, and no warning is shown.
                ActivitySsg.handleAccountType(this.activity, new String(this.helper.decrypt(apiResponse.b)).trim());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // request failed
    @Override
    public void a(xb.b_2<String> apiCall, Throwable th) {
        ActivitySsg activitySsg = this.activity;
        activitySsg.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
