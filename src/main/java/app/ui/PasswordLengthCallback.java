/*
 * Applies the server's password length limit to the sign-in screen: the reply body is decrypted,
 * parsed as JSON, and data.passwordltd becomes a length filter on the password field.
 */
package app.ui;

import android.text.InputFilter;

import app.util.AppUtils;

import com.pritador.project.pm.Sign_in;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordLengthCallback implements Callback<String> {
    public final Sign_in signInActivity;

    public PasswordLengthCallback(Sign_in _signInActivity) {
        signInActivity = _signInActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Both this path and onFailure dismiss the loader first, so it never stays up after the
        // call ends.
        signInActivity.loader.dismiss();
        // A non-2xx status or an empty body leaves the field untouched.
        if (response.isSuccessful() && response.body() != null) {
            try {
                CryptoHelper _crypto = new CryptoHelper(signInActivity);
                String decryptedResponse = new String(_crypto.decrypt(response.body())).trim();
                try {
                    JSONObject data = new JSONObject(decryptedResponse).getJSONObject("data");
                    // setFilters replaces the whole filter array, dropping any earlier filter; a
                    // missing "data" object or passwordltd key throws, is printed, and leaves the
                    // field as it was.
                    signInActivity.passwordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.getInt("passwordltd"))});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        signInActivity.loader.dismiss();
        // A transport failure shows the shared network error and changes no input limit.
        AppUtils.showNetworkError(signInActivity);
    }
}
