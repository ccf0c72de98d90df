/*
 * Moves focus between chained OTP input boxes as digits are typed or deleted, using only
 * afterTextChanged; the other two callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pritador.project.pm.OTPEditText;

public class OtpTextWatcher implements TextWatcher {

    public final OTPEditText otpField;

    public OtpTextWatcher(OTPEditText otpField) {
        this.otpField = otpField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing a digit moves focus forward, clearing it moves focus back
        View targetView;
        // For example, one character with a next field jumps forward, and an empty field with a
        // previous one jumps back. Longer text, or an end box with no neighbour in that direction,
        // keeps focus where it is.
        if (s.length() == 1 && OTPEditText.getNextField(otpField) != null) {
            targetView = OTPEditText.getNextField(otpField);
        } else if (s.length() != 0 || OTPEditText.getPreviousField(otpField) == null) {
            return;
        } else {
            targetView = OTPEditText.getPreviousField(otpField);
        }
        targetView.requestFocus();
    }
}
