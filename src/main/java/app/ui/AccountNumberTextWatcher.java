package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.pritador.project.pm.Sign_Up;

import app.util.AppUtils;

/**
 * Checks the sign-up bank account number as it is typed; an empty field is allowed, as bank details are optional.
 */
public class AccountNumberTextWatcher implements TextWatcher {
    public final Sign_Up signUp;

    public AccountNumberTextWatcher(Sign_Up signUp) {
        this.signUp = signUp;
    }

    /**
     * Both earlier hooks stay empty, so the check runs only once the edit is done.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including deleting back to an empty field, so it sees each value
        // along the way and not just the finished number.
        AppUtils.validateAccountNumber(signUp.accountNumberEt, false, "Please enter valid bank account number");
    }
}
