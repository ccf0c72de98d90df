package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;
import swarajsaaj.smscodereader.receivers.OtpReader;

/**
 * The bank details screen. The profile tab and the deposit screens, which open it, are not built yet; they send
 * a plain Intent, which the tests send too.
 */
public class BankDetailsTest extends AppTestSupport {
    /**
     * The same number is used for the OTP lookup and for blockAadhaar, so both refer to one
     * Aadhaar.
     */
    private static final String AADHAAR = "234567890123";

    private ActivityBankDetails openBankDetails() {
        return open(ActivityBankDetails.class, new Intent(app, ActivityBankDetails.class));
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                .reduce((first, second) -> second).orElse(null);
    }

    /** A signed-in user whose account was saved at sign up, with a UPI id in the holder's name. */
    private String userWithSavedAccount() throws Exception {
        String dpId = signIn();
        backend.setBankAccount(dpId, "Asha Rao", "123456789012", "HDFC0001234", "HDFC Bank");
        backend.addUpiId("asha@okbank", "Asha Rao");
        return dpId;
    }

    /** UPI verified, then the Aadhaar OTP requested; answers the OTP sent. */
    private String upiVerifiedAndOtpSent(ActivityBankDetails screen) throws InterruptedException {
        // Waits for the load dialog to close as well, so the verify click happens after the
        // screen's own load has finished.
        waitFor(() -> screen.upiLayout.getVisibility() == View.VISIBLE && !screen.loader.dialog.isShowing());
        screen.upiInput.setText("asha@okbank");
        screen.pressUpiVerify(screen.verifyUpiButton);
        waitFor(() -> screen.kycLayout.getVisibility() == View.VISIBLE);
        screen.aadhaarInput.setText(AADHAAR);
        screen.pressAadhaarVerify(screen.aadhaarVerifyButton);
        // The button hides and the timer shows at once on the press, before any server answer.
        assertEquals(View.GONE, screen.aadhaarVerifyButton.getVisibility());
        assertEquals(View.VISIBLE, screen.aadhaarOtpTimerText.getVisibility());
        // clientId is set only when the OTP request has been answered. Only then does the backend
        // hold the OTP.
        waitFor(() -> screen.clientId != null);
        return backend.aadhaarOtpFor(AADHAAR);
    }

    @Test
    public void upiAndAadhaarKycWithTheSmsOtpEndAtTheDashboard() throws Exception {
        String dpId = userWithSavedAccount();
        ActivityBankDetails screen = openBankDetails();

        // the saved account is shown locked, the UPI id is still to verify, the server's page shows the account
        waitFor(() -> screen.upiLayout.getVisibility() == View.VISIBLE);
        assertEquals("Asha Rao", screen.nameInput.getText().toString());
        assertEquals("HDFC0001234", screen.ifscInput.getText().toString());
        assertFalse(screen.accountNumberInput.isEnabled());
        assertEquals(View.VISIBLE, screen.verifyUpiButton.getVisibility());
        assertEquals(View.GONE, screen.kycLayout.getVisibility());
        waitFor(() -> shadowOf(screen.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(screen.webView).getLastLoadDataWithBaseURL().data.contains("A/c 123456789012"));

        String otp = upiVerifiedAndOtpSent(screen);
        assertFalse(screen.upiInput.isEnabled());
        assertEquals("KYC (Pending)", screen.kycText.getText().toString());

        // the OTP comes by SMS from the Aadhaar sender
        assertEquals("ADHAAR", OtpReader.b);
        OtpReader.a.e("Your Aadhaar OTP is " + otp + ". Do not share it.");
        assertEquals(otp, screen.aadhaarOtpInput.getText().toString());
        assertFalse(screen.aadhaarInput.isEnabled());
        assertEquals(View.VISIBLE, screen.submitButton.getVisibility());

        // document images from the camera and the gallery
        screen.cameraFrontRadio.setChecked(true);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1001, camera.requestCode);
        // A cancelled capture unchecks the radio again.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.cameraFrontRadio.isChecked());
        screen.galleryBackRadio.setChecked(true);
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/jpeg", gallery.intent.getType());
        assertEquals(1004, gallery.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers a stream for the URI, so the screen can open the picked image through the
        // content resolver.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8}));
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A successful pick leaves the radio checked.
        assertTrue(screen.galleryBackRadio.isChecked());

        screen.pressSubmit(screen.submitButton);
        waitFor(() -> latestAlert() != null);
        TextView message = latestAlert().findViewById(android.R.id.message);
        assertEquals("Your KYC completed", message.getText().toString());
        assertTrue(backend.kycDone(dpId));
        assertEquals(View.GONE, screen.kycLayout.getVisibility());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dashboard = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), dashboard.getComponent().getClassName());
        // The dashboard opens with CLEAR_TOP, so the screens above it are closed.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aBlockedAadhaarNumberBlocksTheDeviceAndSignsOut() throws Exception {
        userWithSavedAccount();
        // The number is blocked before the form opens, so the check happens on submit.
        backend.blockAadhaar(AADHAAR);
        ActivityBankDetails screen = openBankDetails();
        String otp = upiVerifiedAndOtpSent(screen);
        // The OTP is typed by hand here instead of arriving by SMS.
        screen.aadhaarOtpInput.setText(otp);

        screen.pressSubmit(screen.submitButton);
        Intent signIn = nextScreen();
        assertEquals(Sign_in.class.getName(), signIn.getComponent().getClassName());
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Submitting blocks the device, clears the stored user id and starts sign in with
        // CLEAR_TASK.
        assertTrue(backend.deviceBlocked("device-one"));
        assertNull(AppUtils.getPreferences(app).getString("sp_emp_id", null));
    }

    @Test
    public void aNewAccountIsVerifiedWithTheBanksHolderNameAndSaved() throws Exception {
        String dpId = signIn();
        // The bank's record holds "Mr. Ravi K. Sharma". The saved name becomes "Ravi K Sharma",
        // without the title or the dots.
        backend.addBankRecord("998877665544", "SBIN0005678", "Mr. Ravi K. Sharma");
        backend.addBank("SBIN", "State Bank of India");
        ActivityBankDetails screen = openBankDetails();
        waitFor(() -> screen.bankVerifySupportLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.verifyBankButton.getVisibility());
        assertEquals(View.GONE, screen.upiLayout.getVisibility());

        // the IFSC code fills in the bank's name
        screen.nameInput.setText("Ravi");
        // This number differs from the record's only in its last digit, so the bank does not find
        // it.
        screen.accountNumberInput.setText("998877665541");
        screen.ifscInput.setText("SBIN0005678");
        waitFor(() -> "State Bank of India".equals(screen.bankNameInput.getText().toString()));

        // an account the bank doesn't hold is not verified
        screen.pressVerifyBankDetails(screen.verifyBankButton);
        waitFor(() -> "Bank Account Not Found!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.nameInput.isEnabled());
        // A failed check leaves the form editable and saves no holder.
        assertNull(backend.bankHolderOf(dpId));

        screen.accountNumberInput.setText("998877665544");
        screen.pressVerifyBankDetails(screen.verifyBankButton);
        waitFor(() -> screen.upiLayout.getVisibility() == View.VISIBLE);
        assertEquals("Ravi K Sharma", screen.nameInput.getText().toString());
        assertFalse(screen.nameInput.isEnabled());
        assertEquals(View.GONE, screen.verifyBankButton.getVisibility());
        assertEquals("Ravi K Sharma", backend.bankHolderOf(dpId));
    }

    @Test
    public void threeFailedAttemptsLockTheFormForFifteenMinutes() throws Exception {
        signIn();
        // Three attempts, with the reset flag set and the timestamp one minute old, fall inside
        // the lock window.
        AppUtils.getPreferences(app).edit().putInt("sp_bank_details_count", 3)
                .putBoolean("sp_bank_details_count_reset_flag", true)
                .putLong("sp_bank_details_count_reset_timestamp", System.currentTimeMillis() - 60_000).commit();
        ActivityBankDetails locked = openBankDetails();
        waitFor(() -> locked.bankVerifySupportText.getVisibility() == View.VISIBLE);
        assertFalse(locked.nameInput.isEnabled());
        assertEquals(View.GONE, locked.verifyBankButton.getVisibility());

        // after fifteen minutes the count starts again
        AppUtils.getPreferences(app).edit().putLong("sp_bank_details_count_reset_timestamp", System.currentTimeMillis() - 16 * 60_000).commit();
        ActivityBankDetails unlocked = openBankDetails();
        waitFor(() -> unlocked.bankVerifySupportLayout.getVisibility() == View.VISIBLE);
        assertTrue(unlocked.nameInput.isEnabled());
        assertEquals(0, AppUtils.getPreferences(app).getInt("sp_bank_details_count", -1));
        assertFalse(AppUtils.getPreferences(app).getBoolean("sp_bank_details_count_reset_flag", true));
    }

    @Test
    public void aUpiIdInAnotherNameIsRefused() throws Exception {
        userWithSavedAccount();
        backend.addUpiId("ravi@okbank", "Ravi Sharma");
        ActivityBankDetails screen = openBankDetails();
        waitFor(() -> screen.upiLayout.getVisibility() == View.VISIBLE && !screen.loader.dialog.isShowing());
        screen.upiInput.setText("ravi@okbank");
        screen.pressUpiVerify(screen.verifyUpiButton);
        waitFor(() -> "UPI Id Is Not In The Account Holder's Name!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.upiInput.isEnabled());
        assertEquals(View.VISIBLE, screen.verifyUpiButton.getVisibility());
        // A refused UPI id counts one attempt in its own counter.
        assertEquals(1, AppUtils.getPreferences(app).getInt("sp_upi_verify_count", 0));
        assertEquals(View.GONE, screen.kycLayout.getVisibility());
    }
}
