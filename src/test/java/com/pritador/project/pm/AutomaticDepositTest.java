package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Arrays;

import app.ui.AutomaticDepositFragment;

/**
 * Exercises the automatic deposit tab: server limits, the terms check, and the hand-off to the
 * payment gateway and its two payment screens.
 */
public class AutomaticDepositTest extends AppTestSupport {

    /** The automatic deposit tab. Its container (the deposit screen's pager) is not built yet, so a plain
     *  FragmentActivity hosts it as the pager would. */
    private static AutomaticDepositFragment openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AutomaticDepositFragment tab = new AutomaticDepositFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Waits until the load dialog is closed, the label is set and minAmount is 100, the type 1
     * limit given in these tests. Clicking sooner could check the amount against the defaults of
     * 500 to 50000.
     */
    private static void settle(AutomaticDepositFragment tab) throws InterruptedException {
        waitFor(() -> !tab.progressDialog.dialog.isShowing() && tab.label != null && tab.minAmount == 100);
    }

    @Test
    public void depositsAnAmountInRangeThroughTheGateway() throws Exception {
        String dpId = signIn();
        backend.setWallet(dpId, 750, 0);
        backend.setKycFormStatus(0);
        // Two limit rows are set, but the toast below names 100 and 20000, so the tab uses row 1
        // and ignores row 2.
        backend.setDepositLimit(2, 1, 10);
        backend.setDepositLimit(1, 100, 20000);
        backend.setDepositVideo("Automatic", "videos/automatic.html");
        backend.setDepositVideo("OurUpi", "videos/our-upi.html");
        backend.setDepositVideo("phonePeBusiness", "videos/phonepe.html");
        backend.setGatewayOptions(true, true);
        backend.setOurUpiMerchant("PM Games", "5411", "Deposit", "pm@upi");

        AutomaticDepositFragment tab = openTab();
        settle(tab);
        // texts() joins every shown text with " | ", so the balance line must be followed by the
        // next text.
        waitFor(() -> texts(tab.requireActivity()).startsWith("Available Balance is 750 | "));

        // the how-to video opens from the server's link
        tab.howToPlayLayout.performClick();
        assertEquals("HIDE", tab.howToPlayText.getText().toString());
        assertEquals(View.VISIBLE, tab.videoView.getVisibility());
        // The loaded URL is the payment server's base with the relative path given to
        // setDepositVideo.
        assertEquals("https://payments.example/videos/automatic.html", shadowOf(tab.videoView).getLastLoadedUrl());

        // out of the automatic deposit's limits, then without the terms
        tab.amountEdit.setText("50");
        tab.launchGatewayLayout.performClick();
        assertEquals("Min deposit amount is 100 POINTS , Max deposit amount is 20000 POINTS", ShadowToast.getTextOfLatestToast());
        tab.amountEdit.setText("1000");
        tab.launchGatewayLayout.performClick();
        assertEquals("Please Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());

        tab.termsCheckBox.setChecked(true);
        tab.launchGatewayLayout.performClick();
        Intent next = nextScreen();
        assertEquals("1000", next.getStringExtra("AMOUNT"));

        // the gateway lists both options, loads the gateway page for the amount and shows the balance
        ActivityWebViewPaymentGateway gateway = open(ActivityWebViewPaymentGateway.class, next);
        // Gateway launch, UPI merchant and the two video links arrive separately, so the test
        // waits for all of them before reading the screen.
        waitFor(() -> backend.gatewayLaunchesOf(dpId).size() == 1 && !gateway.loadingDialog.dialog.isShowing()
                && "pm@upi".equals(gateway.upiId) && gateway.phonePayVideoUrl != null && gateway.ourUpiVideoUrl != null);
        assertEquals(Arrays.asList("gateway:1000"), backend.gatewayLaunchesOf(dpId));
        assertTrue(shadowOf(gateway.webView).getLastLoadDataWithBaseURL().data.contains("Deposit of 1000 points"));
        String shown = texts(gateway);
        // UPI comes before PhonePe Business, each followed by its own how-to link.
        assertTrue(shown, shown.startsWith("750 | PAY WITH UPI | HOW TO DEPOSIT | PAY WITH PHONEPE BUSINESS | HOW TO DEPOSIT | "));

        // PhonePe business opens with the same amount
        gateway.pressPhonePayBusiness(null);
        Intent phonePe = nextScreen();
        assertEquals(PhonePayBusinessActivity.class.getName(), phonePe.getComponent().getClassName());
        assertEquals("1000", phonePe.getStringExtra("AMOUNT"));

        // so does the UPI payment, with the merchant the server named
        gateway.pressOurUpi(null);
        Intent upi = nextScreen();
        assertEquals(OurUpiActivity.class.getName(), upi.getComponent().getClassName());
        // The five extras are joined with "|" so that one assert shows them all.
        assertEquals("1000|pm@upi|5411|PM Games|Deposit", upi.getStringExtra("AMOUNT") + "|" + upi.getStringExtra("UPI_ID") + "|"
                + upi.getStringExtra("MERCHANT_CODE") + "|" + upi.getStringExtra("NAME") + "|" + upi.getStringExtra("NOTE"));
    }

    @Test
    public void pendingKycSendsTheUserToBankDetails() throws Exception {
        signIn();
        backend.setKycFormStatus(1);
        backend.setDepositLimit(1, 100, 20000);
        backend.setDepositVideo("Automatic", "videos/automatic.html");
        AutomaticDepositFragment tab = openTab();
        settle(tab);
        // A KYC form status of 1 opens this dialog once the tab has loaded.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Verify your KYC for Deposit", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityBankDetails.class.getName(), nextScreen().getComponent().getClassName());
        // Accepting the dialog also finishes the hosting activity.
        assertTrue(tab.requireActivity().isFinishing());
    }

    @Test
    public void withoutServerLimitsTheDefaultsApplyAndTheTermsOpen() throws Exception {
        signIn();
        backend.setKycFormStatus(0);
        backend.setDepositLimit(2, 1, 10);
        AutomaticDepositFragment tab = openTab();
        // No settle() here: without a type 1 limit, minAmount never becomes 100, so only the
        // dialog closing is awaited.
        waitFor(() -> !tab.progressDialog.dialog.isShowing());
        // An empty amount fails the range check, and the toast names the defaults of 500 and
        // 50000.
        tab.amountEdit.setText("");
        tab.launchGatewayLayout.performClick();
        assertEquals("Min deposit amount is 500 POINTS , Max deposit amount is 50000 POINTS", ShadowToast.getTextOfLatestToast());
        // 50001 is one over the default maximum. With the terms checked, only the range can fail.
        tab.amountEdit.setText("50001");
        tab.termsCheckBox.setChecked(true);
        tab.launchGatewayLayout.performClick();
        assertEquals("Min deposit amount is 500 POINTS , Max deposit amount is 50000 POINTS", ShadowToast.getTextOfLatestToast());

        tab.termsText.performClick();
        Intent terms = nextScreen();
        assertEquals(ActivityWebView.class.getName(), terms.getComponent().getClassName());
        // The extra holds the "Terms_Condition : " prefix followed by HTML, with the ampersand
        // escaped as &amp;.
        assertTrue(terms.getStringExtra("type"), terms.getStringExtra("type").startsWith("Terms_Condition : <h3>Terms &amp; Conditions</h3>"));
    }
}
