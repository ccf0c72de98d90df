package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import app.ui.UpiPaymentWebViewClient;

/** The instant deposit screen, opened as HomeFragment's FAB and instant-deposit image open it (no extras). */
public class InstantDepositTest extends AppTestSupport {

    /**
     * The page holds one UPI link, for an amount of 500.
     */
    private static final String PAGE = "<a href=\"upi://pay?pa=pay@bank&am=500\">Pay 500</a>";

    private static AlertDialog latestAlert() {
        // The newest AlertDialog still showing, or null if none is.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                .reduce((first, second) -> second).orElse(null);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private ActivityInstantDeposit openScreen() {
        return open(ActivityInstantDeposit.class, new Intent(app, ActivityInstantDeposit.class));
    }

    private static InstantDepositWebViewFragment page(ActivityInstantDeposit screen) {
        return (InstantDepositWebViewFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.pritador.game.seven.R.id.instant_deposit_container);
    }

    private static ShadowWebView.LoadDataWithBaseURL loaded(InstantDepositWebViewFragment page) {
        return shadowOf(page.webView).getLastLoadDataWithBaseURL();
    }

    @Test
    public void showsTheBalanceAndThePageThenCreditsAUpiPayment() throws Exception {
        String dpId = signIn();
        backend.setWallet(dpId, 1500, 250);
        backend.setKycDone(dpId);
        backend.setInstantDepositPage(PAGE, true);
        backend.setFeedbackForm("<p>Rate your deposit</p>");

        ActivityInstantDeposit screen = openScreen();
        // 1750 is main 1500 plus bonus 250.
        waitFor(() -> screen.walletAmountText.getText().toString().equals("1750"));
        InstantDepositWebViewFragment page = page(screen);
        waitFor(() -> loaded(page) != null);
        assertEquals(PAGE, loaded(page).data);
        // Sent as city, state, country and postal code, taken from IndiaGeocoder's address.
        assertEquals("Mumbai,Maharashtra,India,400001", backend.instantDepositLocationOf(dpId));
        // With KYC done, no KYC dialog is shown.
        assertNull(latestAlert());

        // the page's UPI link goes to the UPI app the device has, keeping the amount
        Intent upi = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=pay@bank&am=500"));
        installUpiApp(upi);
        assertTrue(new UpiPaymentWebViewClient(page).shouldOverrideUrlLoading(page.webView, "upi://pay?pa=pay@bank&am=500"));
        assertEquals("500", page.amount);
        // The UPI intent goes out through a chooser started for a result, and nextScreen returns
        // the same chooser.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooser, nextScreen());

        // the UPI app's answer is reported, the wallet is credited and the result shown
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=TXN1&responseCode=00&Status=Success&txnRef=ORD1"));
        waitFor(() -> latestAlert() != null);
        assertEquals("Your transaction is success", message(latestAlert()));
        // The balance is fetched again: 1750 plus the 500 paid is 2250.
        screen.fetchWalletBalance();
        waitFor(() -> screen.walletAmountText.getText().toString().equals("2250"));
        assertEquals(Arrays.asList("Deposit:500:0"), backend.statementOf(dpId));

        // Ok asks for the feedback form, which opens the rating page
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent rating = nextScreen();
        assertEquals(RatingWebViewActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("<p>Rate your deposit</p>", rating.getStringExtra("html_data"));
    }

    @Test
    public void aPendingKycLeadsToTheBankDetails() throws Exception {
        signIn();
        backend.setInstantDepositPage(PAGE, true);
        ActivityInstantDeposit screen = openScreen();

        waitFor(() -> latestAlert() != null);
        assertEquals("Verify your KYC for Deposit", message(latestAlert()));
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityBankDetails.class.getName(), nextScreen().getComponent().getClassName());
        // The screen finishes as it opens the bank details.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noUpiAppAndAPlaceOutsideIndia() throws Exception {
        String dpId = signIn();
        backend.setKycFormStatus(0);
        backend.setInstantDepositPage(PAGE, false);
        IndiaGeocoder.address.setCountryName("Nepal");
        IndiaGeocoder.address.setPostalCode("44600");
        InstantDepositWebViewFragment page = page(openScreen());

        // outside India the city and state are not sent
        waitFor(() -> loaded(page) != null);
        // Outside India the city and state are sent as this fixed text rather than taken from the
        // address.
        assertEquals("XyzAbc,XyzAbc,Nepal,44600", backend.instantDepositLocationOf(dpId));
        // With this form status, no KYC dialog appears.
        assertNull(latestAlert());

        new UpiPaymentWebViewClient(page).shouldOverrideUrlLoading(page.webView, "upi://pay?pa=pay@bank&am=500");
        assertEquals("No UPI app found! Please Install to Proceed!", ShadowToast.getTextOfLatestToast());
        // With no UPI app to take the payment, the amount is never set.
        assertNull(page.amount);
    }
}
