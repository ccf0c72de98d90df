package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTestSupport {
    private static final String MOBILE = "9876543210";

    private ForgetPassword forgetPasswordScreen() throws Exception {
        startUp();
        // The reset screen is opened through Sign_in's link, so it gets the Intent the app sends.
        Robolectric.buildActivity(Sign_in.class).setup().get().forget_password(null);
        return open(ForgetPassword.class, nextScreen());
    }

    private void signIn(Sign_in screen, String password) {
        screen.emailEt.setText(MOBILE);
        screen.passwordEt.setText(password);
        // The password field is passed as the tapped view.
        screen.Login_sign_in(screen.passwordEt);
    }

    @Test
    public void resetThePasswordWithAnOtpThenOnlyTheNewOneSignsIn() throws Exception {
        String dpId = backend.addUser("Asha", MOBILE, "oldpass1");
        ForgetPassword forget = forgetPasswordScreen();
        forget.emailField.setText(MOBILE);
        forget.send(forget.emailField);
        Intent otpIntent = nextScreen();
        // The OTP screen gets from 2 and the user's id.
        assertEquals(2, otpIntent.getIntExtra("from", 0));
        assertEquals(dpId, otpIntent.getStringExtra("id"));
        SignUpTest.enterOtp(open(OtpVerfications.class, otpIntent), backend.otpFor(MOBILE));

        ResetPassword reset = open(ResetPassword.class, nextScreen());
        reset.newPasswordEt.setText("newpass1");
        reset.confirmPasswordEt.setText("newpass1");
        reset.conform(reset.newPasswordEt);
        Sign_in signIn = open(Sign_in.class, nextScreen());
        assertEquals("Your password has successfully changed", ShadowToast.getTextOfLatestToast());

        signIn(signIn, "oldpass1");
        // The old password is refused once the reset is done.
        waitFor(() -> "Invalid Mobile Number Or Password!".equals(ShadowToast.getTextOfLatestToast()));
        signIn(signIn, "newpass1");
        // The new password opens the dashboard with no further step.
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void unknownMobileAndMismatchedPasswordsAreRefused() throws Exception {
        ForgetPassword forget = forgetPasswordScreen();
        forget.emailField.setText(MOBILE);
        forget.send(forget.emailField);
        // An unknown number gets a toast, and no OTP screen opens.
        waitFor(() -> "Mobile Number Not Registered!".equals(ShadowToast.getTextOfLatestToast()));

        // Opened directly with an id. The mismatch shows as text on the screen.
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class, new Intent().putExtra("id", "100001")).setup().get();
        reset.newPasswordEt.setText("newpass1");
        reset.confirmPasswordEt.setText("newpass2");
        reset.conform(reset.newPasswordEt);
        waitFor(() -> texts(reset).contains("MisMatch Password!"));
    }
}
