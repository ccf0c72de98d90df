package com.pritador.project.pm;

/**
 * The OTP entry's listener.
 */
public class OTPEditText {

    /** Told the whole OTP once it is entered. */
    public interface OtpListener {
        void onOtpChanged(String otp);
    }
}
