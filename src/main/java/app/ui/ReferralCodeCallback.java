package app.ui;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;

/**
 * Handles the referral code check of sign up, decrypted with the helper that encrypted the request.
 */
public class ReferralCodeCallback implements xb.d_2<String> {
    public final Sign_Up activity;
    public final CryptoHelper cipher;

    public ReferralCodeCallback(Sign_Up activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                Sign_Up.onReferralResponse(activity, new String(cipher.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
                activity.signUpButton.setEnabled(true);
            }
        } else {
            AppUtils.showNetworkError(activity);
            activity.signUpButton.setEnabled(true);
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
        activity.signUpButton.setEnabled(true);
    }
}
