/*
 * Handles the sign-up reply for Sign_Up. The loading dialog is dismissed, and a successful
 * non-null body is decrypted with the CryptoHelper passed in and handed, trimmed, to
 * handleSignUpResponse.
 */
package app.ui;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCallback4 implements Callback<String> {
    public final Sign_Up activity;
    public final CryptoHelper client;
    public SignUpCallback4(Sign_Up activity,CryptoHelper client){
        this.activity=activity;
        this.client=client;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                String rawResponse = new String(client.decrypt(response.body()));
                Sign_Up.handleSignUpResponse(activity, rawResponse.trim());
            } catch (Exception e) {
                // Re-enabling the sign-up button after a decryption or handler error, as onFailure
                // also does, lets the user submit again.
                activity.signUpButton.setEnabled(true);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
        activity.signUpButton.setEnabled(true);
    }
}
