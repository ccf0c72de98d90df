package app.ui;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;

/**
 * Handles the sign-up response, decrypted with the same CryptoHelper that encrypted the request.
 */
public class SignUpCallback4 implements xb.d_2<String> {
    public final Sign_Up activity;
    public final CryptoHelper client;
    public SignUpCallback4(Sign_Up activity,CryptoHelper client){
        this.activity=activity;
        this.client=client;
    }
    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        activity.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                String rawResponse = new String(client.decrypt(response.b));
                Sign_Up.handleSignUpResponse(activity, rawResponse.trim());
            } catch (Exception e) {
                // Submit is enabled again after a failure so the user can retry; on success it
                // stays disabled.
                activity.signUpButton.setEnabled(true);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
        activity.signUpButton.setEnabled(true);
    }
}
