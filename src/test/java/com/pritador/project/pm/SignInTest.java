package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

public class SignInTest extends AppTestSupport {
    private static final String MOBILE = "9876543210";

    /** The landing screen's Sign In, once the start-up check has run. */
    private Sign_in signInScreen() throws Exception {
        startUp();
        // SignIn takes a View but does not need one here, so null is passed.
        Robolectric.buildActivity(MainActivity.class).setup().get().SignIn(null);
        Sign_in signIn = open(Sign_in.class, nextScreen());
        // The screen runs a load on open. Typing before the loader closes could race it.
        waitFor(() -> !signIn.loader.dialog.isShowing());
        return signIn;
    }

    private static void login(Sign_in signIn, String mobile, String password) {
        signIn.emailEt.setText(mobile);
        signIn.passwordEt.setText(password);
        signIn.Login_sign_in(signIn.passwordEt);
        // Results are posted to the main looper, which must be drained before checking what
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInOpensTheDashboardAndTakesOverFromAnotherDevice() throws Exception {
        String dpId = backend.addUser("Asha", MOBILE, "secret1");
        Sign_in signIn = signInScreen();
        // The password field's first filter caps input at 20 characters.
        assertEquals(20, ((InputFilter.LengthFilter) signIn.passwordEt.getFilters()[0]).getMax());

        login(signIn, MOBILE, "secret1");
        Intent dashboard = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(dpId, dashboard.getStringExtra("dp_id"));
        SharedPreferences prefs = AppUtils.getPreferences(app);
        assertEquals("Active", prefs.getString("sp_emp_contact_status", null));
        String firstToken = prefs.getString("sp_bearer_token", null);
        // The bearer token is 32 characters long.
        assertEquals(32, firstToken.length());

        // A new ANDROID_ID makes the second sign-in come from another device, which brings up the
        // takeover dialog.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-two");
        Sign_in second = open(Sign_in.class, new Intent(app, Sign_in.class));
        login(second, MOBILE, "secret1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog takeover = (AlertDialog) ShadowDialog.getLatestDialog();
        takeover.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());
        // Taking over issues a new token, so the first device's token no longer matches.
        assertTrue(!firstToken.equals(prefs.getString("sp_bearer_token", null)));
    }

    @Test
    public void aPasswordWithALetterBeyondAsciiSignsIn() throws Exception {
        // The password includes a non-ASCII letter, which must match the stored one exactly.
        backend.addUser("Asha", MOBILE, "s\u00e9cret1");
        login(signInScreen(), MOBILE, "s\u00e9cret1");
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsBadInputAndUnverifiedMobile() throws Exception {
        // The final false adds the user with an unverified mobile number.
        backend.addUser("Ravi", MOBILE, "secret1", false);
        Sign_in signIn = signInScreen();

        login(signIn, "", "");
        // Empty fields and a short number are rejected on the screen itself, before any request is
        // sent.
        assertTrue(texts(signIn).contains("FIELDS CAN'T BE EMPTY!!"));
        login(signIn, "12345", "secret1");
        assertTrue(texts(signIn).contains("PLEASE ENTER VALID MOBILE"));

        login(signIn, MOBILE, "wrong");
        // A wrong password is reported by the server, so the toast arrives asynchronously.
        waitFor(() -> "Invalid Mobile Number Or Password!".equals(ShadowToast.getTextOfLatestToast()));

        login(signIn, MOBILE, "secret1");
        Intent otp = nextScreen();
        assertEquals(OtpVerfications.class.getName(), otp.getComponent().getClassName());
        assertEquals("Your Mobile Number Is Not Verified!", ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, otp.getStringExtra("phone"));
        // An unverified number goes to OTP verification with the phone number and sendOtp set, so
        // a code is sent on arrival.
        assertTrue(otp.getBooleanExtra("sendOtp", false));
    }
}
