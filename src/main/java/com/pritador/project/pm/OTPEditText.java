package com.pritador.project.pm;

import android.view.View;

/**
 * The OTP entry's listener.
 */
public class OTPEditText {

    /** The boxes after and before this one, where focus moves as it fills or empties. */
    private View nextField;
    private View previousField;

    /**
     * Returns the box after the given one; null when none was set.
     */
    public static View getNextField(OTPEditText field) {
        return field.nextField;
    }

    /**
     * Returns the box before the given one; null when none was set.
     */
    public static View getPreviousField(OTPEditText field) {
        return field.previousField;
    }

    /** Told the whole OTP once it is entered. */
    public interface OtpListener {
        void onOtpChanged(String otp);
    }

    /** Told the OTP once it is entered. */
    public interface OnOtpEnteredListener {
        void onOtpEntered(String otp);
    }
}
