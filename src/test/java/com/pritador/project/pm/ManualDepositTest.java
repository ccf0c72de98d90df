package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ui.ManualDepositFragment;

public class ManualDepositTest extends AppTestSupport {

    /** The deposit screen's manual method. ActivityDepositWithdrawal's method container is not built yet, so a
     *  plain FragmentActivity hosts the fragment as the container's ManualTabSwitchListener would. */
    private static ManualDepositFragment openManual() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ManualDepositFragment manual = new ManualDepositFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, manual).commitNow();
        return manual;
    }

    /** The server's accounts to pay to, and two methods on: bank (the default) and PhonePe. */
    private void accounts() {
        backend.setManualAccount("bank", "Deposit Desk", "501002345678", "HDFC0001234", "HDFC Bank");
        backend.setManualAccount("Ppay", "Deposit Desk", "desk@ybl", null, null);
        backend.setManualAccount("Gpay", "Deposit Desk", "desk@okaxis", null, null);
        backend.setManualAccount("Paytm", "Deposit Desk", "desk@paytm", null, null);
        backend.setManualAccount("Upi", "Deposit Desk", "desk@upi", null, null);
        backend.setManualPayOption(1, true, 500, 20000);
        backend.setManualPayOption(2, true, 300, 10000);
        backend.setManualPayOption(3, false, 0, 0);
    }

    /** The alert on the screen, whichever loading dialogs came and went after it. */
    private static AlertDialog shownDialog() throws InterruptedException {
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> (shown[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).reduce((first, second) -> second).orElse(null)) != null);
        return shown[0];
    }

    private static long alertDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    @Test
    public void showsTheBankAccountToCopyAndRecordsTheUtr() throws Exception {
        String dpId = signIn();
        backend.setKycDone(dpId);
        backend.setWallet(dpId, 700, 0);
        backend.setFeedbackForm("<html>Rate your deposit</html>");
        backend.setVerifiedUpi(dpId, "asha@okbank");
        accounts();
        ManualDepositFragment manual = openManual();
        waitFor(() -> "501002345678".contentEquals(manual.accountNumberView.getText()) && !manual.loadingDialog.dialog.isShowing()
                && texts(manual.requireActivity()).startsWith("Available Balance is 700 | "));
        String shown = texts(manual.requireActivity());
        assertTrue(shown, shown.startsWith("Available Balance is 700 | Limit: 500 - 20000 POINTS | Account Name | Deposit Desk | "
                + "Account Number | 501002345678 | HDFC0001234 | HDFC Bank | "));
        assertEquals(View.VISIBLE, manual.phonePeIcon.getVisibility());
        assertEquals(View.GONE, manual.gpayIcon.getVisibility());

        manual.copyAccountNumberIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("501002345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Account Number Copy", ShadowToast.getTextOfLatestToast());

        // Two taps of +500, the user's UPI id paid from, then the deposit is opened and its UTR asked for
        manual.amount500View.performClick();
        manual.amount500View.performClick();
        assertEquals("1000", manual.getAmountText());
        assertEquals("asha@okbank", manual.upiIdInput.getText().toString());
        manual.launchManualLayout.performClick();
        waitFor(() -> manual.containerLayout.getVisibility() == View.VISIBLE);
        assertEquals("1000", manual.amountInput.getText().toString());
        assertEquals(Collections.singletonList("MD1 1000 asha@okbank - Initiated"), backend.manualDepositsOf(dpId));

        manual.utrInput.setText("412345678901");
        manual.depositButton.performClick();
        AlertDialog dialog = shownDialog();
        assertEquals("Deposit Request Submitted Successfully", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Deposit Request Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("MD1 1000 asha@okbank 412345678901 Pending"), backend.manualDepositsOf(dpId));

        // Ok asks for the rating form
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextScreen();
        assertEquals(RatingWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("<html>Rate your deposit</html>", next.getStringExtra("html_data"));
    }

    @Test
    public void aShortOrUsedUtrIsNotRecorded() throws Exception {
        String dpId = signIn();
        backend.setKycDone(dpId);
        accounts();
        ManualDepositFragment manual = openManual();
        waitFor(() -> "501002345678".contentEquals(manual.accountNumberView.getText()) && !manual.loadingDialog.dialog.isShowing());

        // PhonePe shows its UPI id and its own limits
        manual.phonePeIcon.performClick();
        assertEquals("desk@ybl", manual.accountNumberView.getText().toString());
        assertEquals("UPI ID", manual.accountNumberOrUpiIdView.getText().toString());
        assertEquals(View.GONE, manual.bankNameLayout.getVisibility());

        // A quick-add tap on an amount too long for a number leaves it as typed
        manual.amountEdit.setText("99999999999");
        manual.amount2000View.performClick();
        assertEquals("99999999999", manual.getAmountText());

        manual.amountEdit.setText("200");
        manual.launchManualLayout.performClick();
        assertEquals("Min deposit amount is 300 POINTS , Max deposit amount is 10000 POINTS", ShadowToast.getTextOfLatestToast());
        manual.amountEdit.setText("300");
        manual.upiIdInput.setText("asha@okbank");
        manual.launchManualLayout.performClick();
        waitFor(() -> manual.containerLayout.getVisibility() == View.VISIBLE);

        manual.utrInput.setText("41234567890");
        manual.depositButton.performClick();
        assertEquals("Please Enter Valid Utr Number", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("MD1 300 asha@okbank - Initiated"), backend.manualDepositsOf(dpId));

        // A UTR the server has already taken is refused, and no confirmation follows
        manual.utrInput.setText("412345678901");
        manual.depositButton.performClick();
        waitFor(() -> "Deposit Request Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ManualDepositFragment again = openManual();
        waitFor(() -> "501002345678".contentEquals(again.accountNumberView.getText()) && !again.loadingDialog.dialog.isShowing());
        again.amountEdit.setText("600");
        again.upiIdInput.setText("asha@okbank");
        again.launchManualLayout.performClick();
        waitFor(() -> again.containerLayout.getVisibility() == View.VISIBLE);
        long dialogs = alertDialogs();
        again.utrInput.setText("412345678901");
        again.depositButton.performClick();
        waitFor(() -> "UTR Number Already Used!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dialogs, alertDialogs());
        assertEquals("MD2 600 asha@okbank - Initiated", backend.manualDepositsOf(dpId).get(1));
    }

    @Test
    public void pendingKycSendsTheUserToBankDetails() throws Exception {
        signIn();
        accounts();
        ManualDepositFragment manual = openManual();
        AlertDialog dialog = shownDialog();
        assertEquals("Verify your KYC for Deposit", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityBankDetails.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(manual.requireActivity().isFinishing());
    }
}
