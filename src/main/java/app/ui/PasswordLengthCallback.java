package app.ui;

import android.text.InputFilter;

import app.util.AppUtils;

import com.pritador.project.pm.Sign_in;

import org.json.JSONObject;

/**
 * Applies the server's maximum password length to the sign-in field. It always dismisses the
 * loader first, whether the call succeeds or fails.
 */
public class PasswordLengthCallback implements xb.d_2<String> {
    public final Sign_in signInActivity;

    public PasswordLengthCallback(Sign_in _signInActivity) {
        signInActivity = _signInActivity;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        signInActivity.loader.dismiss();
        if (response.a() && response.b != null) {
            try {
                CryptoHelper _crypto = new CryptoHelper(signInActivity);
                String decryptedResponse = new String(_crypto.decrypt(response.b)).trim();
                try {
                    JSONObject data = new JSONObject(decryptedResponse).getJSONObject("data");
                    // "passwordltd" becomes a LengthFilter that replaces any existing filters on
                    // the field. A missing or non-integer value leaves the field unchanged.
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
    public void a(xb.b_2<String> call, Throwable t) {
        signInActivity.loader.dismiss();
        AppUtils.showNetworkError(signInActivity);
    }
}
