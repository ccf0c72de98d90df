/*
 * Handles the encrypted server reply that carries a contact number for the Sign_Up screen. Both
 * outcomes dismiss its loading dialog first. On success the body is decrypted and parsed as JSON,
 * and when its Code is 200 the data.contactus string is stored in whatsappNumber. A transport
 * failure shows the network error message instead.
 */
package app.ui;

import com.pritador.project.pm.Sign_Up;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsCallback implements Callback<String> {

    public final Sign_Up signUpActivity;
    public final CryptoHelper cipher;

    public ContactUsCallback(Sign_Up signUpActivity, CryptoHelper cipher) {
        this.signUpActivity = signUpActivity;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        signUpActivity.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                String encrypted = response.body();
                // Any decryption or JSON error lands in the catch below and leaves whatsappNumber
                // unchanged.
                String decrypted = new String(cipher.decrypt(encrypted)).trim();
                JSONObject root = new JSONObject(decrypted);
                if (root.getInt("Code") == 200) {
                    JSONObject data = root.getJSONObject("data");
                    signUpActivity.whatsappNumber = data.getString("contactus");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        signUpActivity.loadingDialog.dismiss();
        AppUtils.showNetworkError(signUpActivity);
    }
}
