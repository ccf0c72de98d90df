package app.ui;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Handles the encrypted sign-up reply using the same helper that encrypted the request.
 */
public class SignUpCallback3 implements d_2<String> {
    public final Sign_Up signUp;
    public final CryptoHelper helper;

    public SignUpCallback3(Sign_Up signUpActivity, CryptoHelper cryptoHelper) {
        signUp = signUpActivity;
        helper = cryptoHelper;
    }

    @Override
    public void a(b_2<String> call, Throwable throwable) {
        signUp.loadingDialog.dismiss();
        AppUtils.showNetworkError(signUp);
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        signUp.loadingDialog.dismiss();
        // Only success replies with a body reach handleSignUpResponse. Decrypt or handling errors
        // are logged and produce no user message.
        if (response.a()) {
            String data = response.b;
            if (data != null) {
                try {
                    String decrypted = new String(helper.decrypt(data)).trim();
                    Sign_Up.handleSignUpResponse(signUp, decrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
