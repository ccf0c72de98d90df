package app.ui;

import com.pritador.project.pm.OtpVerfications;

import app.util.AppUtils;

/**
 * Handles the OTP verification call; only the loader is dismissed, and the body is ignored.
 */
public class OtpVerifyCallback implements xb.d_2<String> {
    public final OtpVerfications activity;

    public OtpVerifyCallback(OtpVerfications activity) {
        this.activity = activity;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loader.dismiss();
        // The result of this success check is not used.
        response.a();
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
