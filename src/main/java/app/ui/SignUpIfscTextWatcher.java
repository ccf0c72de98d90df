package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;

/**
 * Checks the sign-up IFSC code once it reaches its 11 characters (IfscTextWatcher does the same job for the
 * bank account change form).
 */
public class SignUpIfscTextWatcher implements TextWatcher {
    public final Sign_Up signUp;

    public SignUpIfscTextWatcher(Sign_Up signUp) {
        this.signUp = signUp;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs only at exactly 11 characters, the full IFSC length. At other lengths any
        // earlier error stays on the field.
        if (s.toString().length() == 11) {
            AppUtils.validateIfsc(signUp.ifscEt, true, "Please enter valid IFSC code");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
