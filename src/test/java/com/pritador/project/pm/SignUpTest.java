package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritador.game.seven.R;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTestSupport {
    private static final String MOBILE = "9876543210";

    /** The landing screen's Sign Up, once the start-up check has run. */
    private Sign_Up signUpScreen() throws Exception {
        // The start-up check must have run first, so the landing screen opens as it would after
        // the splash.
        startUp();
        Robolectric.buildActivity(MainActivity.class).setup().get().SignUp(null);
        Sign_Up signUp = open(Sign_Up.class, nextScreen());
        // Waiting for the contact number means the screen's first backend reply has been applied
        // before any field is filled.
        waitFor(() -> signUp.whatsappNumber.equals("910000000000"));
        return signUp;
    }

    private static void submit(Sign_Up signUp, String firstName, String referral) {
        signUp.nameEt.setText(firstName);
        signUp.lastNameEt.setText("Patil");
        signUp.mobileEt.setText(MOBILE);
        signUp.passwordEt.setText("secret1");
        signUp.confirmPasswordEt.setText("secret1");
        signUp.referralEt.setText(referral);
        signUp.termsCheckBox.setChecked(true);
        signUp.signUpButton.performClick();
    }

    /**
     * The code must be at least four characters. The fourth box takes the rest of the string, so
     * "12345" puts "45" in otpFour.
     */
    static void enterOtp(OtpVerfications screen, String otp) {
        screen.otpOne.setText(otp.substring(0, 1));
        screen.otpTwo.setText(otp.substring(1, 2));
        screen.otpThree.setText(otp.substring(2, 3));
        screen.otpFour.setText(otp.substring(3));
        screen.submitButton.performClick();
    }

    @Test
    public void signUpVerifyTheOtpThenSignIn() throws Exception {
        backend.setBonusBanner("http://127.0.0.1:18089/bonus.png");
        Sign_Up signUp = signUpScreen();
        // The bonus dialog is expected only because a banner was set above.
        waitFor(() -> signUp.bonusDialog != null && signUp.bonusDialog.isShowing());
        signUp.bonusDialog.findViewById(R.id.btnOk).performClick();
        assertFalse(signUp.bonusDialog.isShowing());

        submit(signUp, "Asha", "");
        Intent otpIntent = nextScreen();
        assertEquals(MOBILE, otpIntent.getStringExtra("phone"));
        // The default of 0 makes a missing "from" extra fail this check, rather than pass by
        // chance.
        assertEquals(1, otpIntent.getIntExtra("from", 0));
        enterOtp(open(OtpVerfications.class, otpIntent), backend.otpFor(MOBILE));
        Sign_in signIn = open(Sign_in.class, nextScreen());

        signIn.emailEt.setText(MOBILE);
        signIn.passwordEt.setText("secret1");
        signIn.Login_sign_in(signIn.passwordEt);
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void termsPageAndContactLink() throws Exception {
        Sign_Up signUp = signUpScreen();
        signUp.termsLabel.performClick();
        ActivityWebView terms = open(ActivityWebView.class, nextScreen());
        assertTrue(terms.pageType.startsWith("Terms_Condition : <h3>Terms &amp; Conditions</h3>"));
        assertEquals(android.view.View.VISIBLE, terms.webView.getVisibility());

        signUp.callLabel.performClick();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formRulesAndRefusedCodes() throws Exception {
        Sign_Up signUp = signUpScreen();
        submit(signUp, "Al", "");
        // Waiting for the button to be enabled again lets the refused submission finish before the
        // error text is read.
        waitFor(() -> signUp.signUpButton.isEnabled());
        assertTrue(texts(signUp).contains("First name field accept min. 4 character"));

        submit(signUp, "Asha", "NOPE");
        waitFor(() -> "Invalid Referral Code!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid Referral Code!", signUp.referralEt.getError().toString());

        backend.blockMobile(MOBILE);
        submit(signUp, "Asha", "");
        waitFor(() -> "This Mobile Number Is Blocked!".equals(ShadowToast.getTextOfLatestToast()));
        // A blocked mobile must open no further screen.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void bankDetailsAreCheckedAsTypedAndVerifiedWithCountedTries() throws Exception {
        Sign_Up signUp = signUpScreen();
        signUp.accountNumberEt.setText("1234");
        assertEquals("Please enter valid bank account number", signUp.accountNumberEt.getError().toString());
        signUp.accountNumberEt.setText("123456789012");
        assertNull(signUp.accountNumberEt.getError());
        signUp.ifscEt.setText("SBIN0001234");
        backend.addBankRecord("123456789012", "SBIN0001234", "Mr. Asha Rao");
        signUp.findViewById(R.id.btnVerify).performClick();
        // The tries label changes on the tap itself, before the backend reply fills in the holder
        // name.
        assertEquals("You have 2 attempts to verify your account", signUp.bankVerifyCountLabel.getText().toString());
        // The name is shown without the "Mr. " that the bank record holds.
        waitFor(() -> "Asha Rao".equals(signUp.accountHolderEt.getText().toString()));
    }

    @Test
    public void registeredMobileResendsTheOtpAndAWrongOtpIsRefused() throws Exception {
        backend.addUser("Asha", MOBILE, "secret1");
        Sign_Up signUp = signUpScreen();
        submit(signUp, "Asha", "");
        Intent otpIntent = nextScreen();
        assertTrue(otpIntent.getBooleanExtra("sendOtp", false));
        // An already registered mobile still moves on to the OTP screen, with sendOtp set to true.
        assertEquals("Mobile Number Already Registered!", ShadowToast.getTextOfLatestToast());
        OtpVerfications otp = open(OtpVerfications.class, otpIntent);
        waitFor(() -> backend.otpFor(MOBILE) != null);
        // Any code that differs from the real one is wrong: "0000", or "1111" when the real code
        // happens to be "0000".
        enterOtp(otp, "0000".equals(backend.otpFor(MOBILE)) ? "1111" : "0000");
        waitFor(() -> "Invalid OTP!".equals(ShadowToast.getTextOfLatestToast()));

        otp.e("Your OTP is " + backend.otpFor(MOBILE) + ". Do not share it.");
        assertEquals(Sign_in.class.getName(), nextScreen().getComponent().getClassName());
    }
}
