/*
 * Handles the reply to an encrypted request sent from the Sign_Up screen. It carries the form
 * values given at construction, so a status of 0 in the decrypted JSON can pass them unchanged to
 * Sign_Up.registerUser. Every other outcome closes the loading dialog and enables the sign-up
 * button again so the form can be sent once more. Those outcomes are a server rejection, an empty
 * body, an unsuccessful HTTP status, a decrypt or parse error and a network failure.
 */
package app.ui;

import android.widget.Toast;

import app.util.AppUtils;

import com.pritador.project.pm.Sign_Up;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCallback2 implements Callback<String> {

    /**
     * The ten strings are kept only to be forwarded, in the order registerUser takes them; nothing
     * in this class reads or checks them.
     */
    public final Sign_Up signUpActivity;
    public final String name;
    public final String email;
    public final String mobile;
    public final String password;
    public final String confirmPassword;
    public final String referCode;
    public final String dateOfBirth;
    public final String city;
    public final String state;
    public final String pincode;
    /**
     * Used only to decrypt the response body.
     */
    public final CryptoHelper client;

    /**
     * The CryptoHelper comes second, and the ten strings after it are stored as given.
     */
    public SignUpCallback2(Sign_Up signUpActivity, CryptoHelper cryptoHelper, String name, String email, String mobile, String password, String confirmPassword, String referCode, String dateOfBirth, String city, String state, String pincode) {
        this.signUpActivity = signUpActivity;
        this.client = cryptoHelper;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.referCode = referCode;
        this.dateOfBirth = dateOfBirth;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
    }

    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        this.signUpActivity.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.signUpActivity);
        this.signUpActivity.signUpButton.setEnabled(true);
    }

    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        // Dismissed before any branch, so no path below leaves the dialog open.
        this.signUpActivity.loadingDialog.dismiss();
        // An unsuccessful HTTP status gets the same network error message as a failed call.
        if (apiResponse.isSuccessful()) {
            String encryptedResponse = apiResponse.body();
            try {
                if (encryptedResponse != null) {
                    // Decrypt and JSON errors are caught below, where the button is enabled again.
                    JSONObject jsonObject = new JSONObject(new String(this.client.decrypt(encryptedResponse)).trim());
                    // Status 0 goes on to register; any other status shows the server message. A
                    // missing status or message key throws; it is logged and the button is enabled
                    // again.
                    if (jsonObject.getInt("status") == 0) {
                        // The button is not enabled again on this path; control passes to
                        // registerUser with the stored values.
                        this.signUpActivity.registerUser(
                                this.name,
                                this.email,
                                this.mobile,
                                this.password,
                                this.confirmPassword,
                                this.referCode,
                                this.dateOfBirth,
                                this.city,
                                this.state,
                                this.pincode
                        );
                    } else {
                        this.signUpActivity.loadingDialog.dismiss();
                        Toast.makeText(this.signUpActivity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        // The button is enabled again on this rejection path, as on every failure.
                        this.signUpActivity.signUpButton.setEnabled(true);
                    }
                } else {
                    // A successful status with an empty body is treated like a network error.
                    AppUtils.showNetworkError(this.signUpActivity);
                    this.signUpActivity.signUpButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.signUpActivity.signUpButton.setEnabled(true);
            }
        } else {
            AppUtils.showNetworkError(this.signUpActivity);
            this.signUpActivity.signUpButton.setEnabled(true);
        }
    }
}
