/*
 * Handles the sign-up server reply. The loading dialog always closes, and a network failure shows
 * an error on the sign-up screen. A successful, non-null body is decrypted with the helper given
 * at construction and handed to the screen's response handler.
 */
package app.ui;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCallback3 implements Callback<String> {
    public final Sign_Up signUp;
    /**
     * Supplied by the caller rather than built here, so the caller decides which decryption setup
     * reads the reply.
     */
    public final CryptoHelper helper;

    public SignUpCallback3(Sign_Up signUpActivity, CryptoHelper cryptoHelper) {
        signUp = signUpActivity;
        helper = cryptoHelper;
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        signUp.loadingDialog.dismiss();
        AppUtils.showNetworkError(signUp);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        signUp.loadingDialog.dismiss();
        // Unsuccessful responses and null bodies are ignored after the dialog closes.
        if (response.isSuccessful()) {
            String data = response.body();
            if (data != null) {
                try {
                    String decrypted = new String(helper.decrypt(data)).trim();
                    Sign_Up.handleSignUpResponse(signUp, decrypted);
                } catch (Exception e) {
                    // Any failure in decryption or handling is only logged.
                    e.printStackTrace();
                }
            }
        }
    }
}
