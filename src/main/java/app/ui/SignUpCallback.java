/*
 * Handles the encrypted pre-check reply during sign-up. The loading dialog is dismissed first, and
 * a status of 0 in the decrypted JSON hands the ten captured form values to
 * Sign_Up.continueSignUp. Every other outcome, whether network failure, unsuccessful response,
 * null body, non-zero status or a decrypt or parse error, re-enables the sign-up button so the
 * user can retry; network-level cases show a network error and a non-zero status shows the server
 * message as a toast.
 */
package app.ui;

import android.widget.Toast;

import app.util.AppUtils;

import com.pritador.project.pm.Sign_Up;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCallback implements Callback<String> {
    public final Sign_Up activity;
    public final CryptoHelper cipher;
    /**
     * The ten values are stored in order and passed to continueSignUp in that same order, so their
     * positions must match its parameters.
     */
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;
    public final String value5;
    public final String value6;
    public final String value7;
    public final String value8;
    public final String value9;
    public final String value10;

    public SignUpCallback(Sign_Up activity, CryptoHelper cipher, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) {
        this.activity = activity;
        this.cipher = cipher;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
        activity.signUpButton.setEnabled(true);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingDialog.dismiss();
        if (response.isSuccessful()) {
            String result = response.body();
            if (result != null) {
                try {
                    byte[] decrypted = cipher.decrypt(result);
                    result = new String(decrypted).trim();

                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    // Only status 0 goes on to continueSignUp; the sign-up button is not
                    // re-enabled on this path.
                    if (code == 0) {
                        Sign_Up.continueSignUp(activity,this.value1, this.value2, this.value3, this.value4, this.value5, this.value6, this.value7, this.value8, this.value9, this.value10);
                    } else {
                        activity.loadingDialog.dismiss();
                        Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        activity.signUpButton.setEnabled(true);
                    }
                } catch (Exception e) {
                    // A decrypt or JSON failure re-enables the button but shows no message.
                    e.printStackTrace();
                    activity.signUpButton.setEnabled(true);
                }
            } else {
                AppUtils.showNetworkError(activity);
                activity.signUpButton.setEnabled(true);
            }
        } else {
            AppUtils.showNetworkError(activity);
            activity.signUpButton.setEnabled(true);
        }
    }
}
