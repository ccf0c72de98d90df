package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The bank account change request, from the bank details screen's button. */
public class BankChangeRequestTest extends AppTestSupport {

    /**
     * Returns the last shown AlertDialog that is still showing, or null when none is. reduce keeps
     * only the later of each pair.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                .reduce((first, second) -> second).orElse(null);
    }

    /** The KYC notice comes 100 ms after the server's answer that no request is pending. */
    private static void waitForSubmit(ActivityBankAccountChangeRequestForm form) throws InterruptedException {
        // Advances the main looper 100 ms on each poll, so the delayed notice gets posted. The
        // test then waits until the submit button shows.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return form.submitButton.getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Goes through the bank details button, so nextScreen() returns the very Intent that screen
     * sends.
     */
    private ActivityBankAccountChangeRequestForm openForm() throws Exception {
        ActivityBankDetails details = open(ActivityBankDetails.class, new Intent(app, ActivityBankDetails.class));
        details.pressBankAccountChangeRequestForm(null);
        return open(ActivityBankAccountChangeRequestForm.class, nextScreen());
    }

    @Test
    public void aChangeRequestIsSentAndEndsAtTheDashboard() throws Exception {
        String dpId = signIn();
        backend.addBank("ICIC", "ICICI Bank");
        ActivityBankAccountChangeRequestForm form = openForm();

        // no request pending: the KYC notice, then the form may be sent
        waitForSubmit(form);
        assertEquals(View.VISIBLE, form.kycAlertText.getVisibility());
        TextView notice = latestAlert().findViewById(com.pritador.game.seven.R.id.tvDialogText);
        assertEquals(app.getString(com.pritador.game.seven.R.string.kyc_verify_alert_string), notice.getText().toString());
        latestAlert().findViewById(com.pritador.game.seven.R.id.btnOk).performClick();
        // Pressing OK leaves no alert showing.
        assertNull(latestAlert());

        // nothing goes out while a field is missing
        form.pressSubmit(form.submitButton);
        assertEquals("Please enter bank holder name", form.nameInput.getError().toString());
        assertEquals("Enter Aadhaar Number", form.aadhaarInput.getError().toString());
        assertNull(backend.changeRequestOf(dpId));

        form.nameInput.setText("Asha Rao");
        form.accountNumberInput.setText("5566778899");
        form.ifscInput.setText("ICIC0004321");
        // The bank name comes from the IFSC lookup: "ICIC0004321" starts with "ICIC", the code
        // added with addBank.
        waitFor(() -> "ICICI Bank".equals(form.bankNameInput.getText().toString()));
        form.upiInput.setText("asha@icici");
        form.aadhaarInput.setText("234567890123");
        form.pressSubmit(form.submitButton);

        waitFor(() -> latestAlert() != null);
        TextView message = latestAlert().findViewById(android.R.id.message);
        assertEquals("Bank Account Change Request Submitted Successfully", message.getText().toString());
        JsonObject request = backend.changeRequestOf(dpId);
        assertEquals("5566778899", request.get("account_number").getAsString());
        assertEquals("ICICI Bank", request.get("bank_name").getAsString());
        assertEquals("234567890123", request.get("adharnumber").getAsString());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dashboard = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), dashboard.getComponent().getClassName());
    }

    @Test
    public void aPendingRequestIsShownLockedWithTheServersMessage() throws Exception {
        String dpId = signIn();
        ActivityBankAccountChangeRequestForm first = openForm();
        waitForSubmit(first);
        // Closes the KYC notice directly instead of through its button.
        first.alertDialog.dismiss();
        first.nameInput.setText("Asha Rao");
        first.accountNumberInput.setText("5566778899");
        first.ifscInput.setText("ICIC0004321");
        // No bank was added in this test, so the name is typed by hand.
        first.bankNameInput.setText("ICICI Bank");
        first.upiInput.setText("asha@icici");
        first.aadhaarInput.setText("234567890123");
        first.pressSubmit(first.submitButton);
        waitFor(() -> backend.changeRequestOf(dpId) != null && latestAlert() != null);
        latestAlert().dismiss();

        // Opened directly, not through bank details. The pending request is now on the server.
        ActivityBankAccountChangeRequestForm again = open(ActivityBankAccountChangeRequestForm.class,
                new Intent(app, ActivityBankAccountChangeRequestForm.class));
        waitFor(() -> latestAlert() != null);
        assertEquals("5566778899", again.accountNumberInput.getText().toString());
        assertFalse(again.accountNumberInput.isEnabled());
        assertFalse(again.aadhaarInput.isEnabled());
        assertEquals(View.GONE, again.submitButton.getVisibility());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted before the notice text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.kycAlertText.getVisibility());
        assertEquals("Your Bank Account Change Request Is Pending.", again.kycAlertText.getText().toString());
        assertEquals(Color.RED, again.kycAlertText.getCurrentTextColor());
        assertTrue(latestAlert() == null);
    }
}
