package app.ui;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the referral code check of sign up, decrypted with the helper that encrypted the request.
 */
public class ReferralCodeCallback implements Callback<String> {
    public final Sign_Up activity;
    public final CryptoHelper cipher;

    public ReferralCodeCallback(Sign_Up activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The loader closes first, so every path below runs with it gone.
        activity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                Sign_Up.onReferralResponse(activity, new String(cipher.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
                // The sign-up button is re-enabled on every failure path so the user can retry;
                // this callback does not re-enable it on success.
                activity.signUpButton.setEnabled(true);
            }
        } else {
            // An unsuccessful HTTP status or empty body is reported the same way as a transport
            // failure.
            AppUtils.showNetworkError(activity);
            activity.signUpButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
        activity.signUpButton.setEnabled(true);
    }
}
