package app.ui;

import com.pritador.project.pm.PhonePayBusinessActivity;

import app.util.AppUtils;

/**
 * Closes the loader on any outcome; only a successful reply with a body is decrypted and passed
 * on.
 */
public class PhonePayCallback implements xb.d_2<String> {
    public final PhonePayBusinessActivity activity;
    public final CryptoHelper request;

    public PhonePayCallback(PhonePayBusinessActivity activity, CryptoHelper request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void a(xb.b_2<String> apiCall, Throwable throwable) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loader.dismiss();
        if (response.a() && response.b != null) {
            try {
                String decodedResponse = new String(request.decrypt(response.b)).trim();
                PhonePayBusinessActivity.populateUserDetails(activity, decodedResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
