package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity;

import static org.robolectric.Shadows.shadowOf;

public class GatewayTest extends AppTestSupport {

    /**
     * Names the activity by class under the app's package.
     */
    private static Intent gatewayFor(String amount) {
        Intent intent = new Intent();
        intent.setClassName("com.pritador.game.seven", ActivityWebViewPaymentGateway.class.getName());
        intent.putExtra("AMOUNT", amount);
        return intent;
    }

    @Test
    public void aPaymentResultIsShownThenTheDashboardOpens() throws Exception {
        signIn();
        ActivityWebViewPaymentGateway gateway = open(ActivityWebViewPaymentGateway.class, gatewayFor("500"));
        // the spinner shown for the page's load would close when the page finishes, which Robolectric's WebView never does
        waitFor(() -> shadowOf(gateway.webView).getLastLoadDataWithBaseURL() != null);

        // the page's UPI link goes to a UPI app through the chooser, whose answer comes back with request 4500
        Intent upiLink = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?pa=pm@upi&am=500"));
        // Makes the upi link resolvable before the page follows it.
        installUpiApp(upiLink);
        // true means the WebView does not load the upi link itself.
        assertTrue(shadowOf(gateway.webView).getWebViewClient().shouldOverrideUrlLoading(gateway.webView, upiLink.getDataString()));
        ShadowActivity.IntentForResult chooser = shadowOf(gateway).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(4500, chooser.requestCode);
        // The chooser is also the next started activity.
        assertEquals(chooser.intent, nextScreen());
        // The answer is read from the "response" extra, and Status=Success gives the success
        // message.
        gateway.onActivityResult(4500, Activity.RESULT_OK, new Intent().putExtra("response", "Status=Success&TxnId=77"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your transaction is success", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // no feedback form is set, so the dashboard opens
        Intent next = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP closes whatever sits above an existing dashboard.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void phonePeBusinessChecksTheFormThenOpensThePaymentPage() throws Exception {
        String dpId = signIn();
        Intent intent = new Intent();
        intent.setClassName("com.pritador.game.seven", PhonePayBusinessActivity.class.getName());
        intent.putExtra("AMOUNT", "1000");
        PhonePayBusinessActivity form = open(PhonePayBusinessActivity.class, intent);
        // The loader closes once the profile has filled the form.
        waitFor(() -> !form.loader.dialog.isShowing());
        assertEquals("Asha", form.firstName.getText().toString());

        form.lastName.setText("Rao");
        form.email.setText("asha@example.com");
        // This number is refused below, and 9876543210 is accepted.
        form.mobile.setText("5876543210");
        form.address.setText("1 Marine Drive");
        form.city.setText("Mumbai");
        form.state.setText("Maharashtra");
        form.postcode.setText("400001");
        form.depositLayout.performClick();
        assertEquals("Please enter valid mobile no.", ShadowToast.getTextOfLatestToast());

        form.mobile.setText("9876543210");
        form.depositLayout.performClick();
        Intent next = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        // One launch, recorded as method:amount.
        assertEquals(Arrays.asList("phonepe:1000"), backend.gatewayLaunchesOf(dpId));
        // a second later the payment page opens in the browser
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The order is the user id with -1 after it, and the amount as sent.
        assertEquals(Uri.parse("https://phonepe.example/pay?order=" + dpId + "-1&amount=1000"), browser.getData());
    }

    private static OurUpiActivity upiForm() throws InterruptedException {
        Intent intent = new Intent();
        intent.setClassName("com.pritador.game.seven", OurUpiActivity.class.getName());
        intent.putExtra("AMOUNT", "700");
        intent.putExtra("UPI_ID", "pm@upi");
        intent.putExtra("MERCHANT_CODE", "5411");
        intent.putExtra("NAME", "PM Games");
        intent.putExtra("NOTE", "Deposit");
        OurUpiActivity upi = open(OurUpiActivity.class, intent);
        // The form fills from the profile while the progress dialog shows.
        waitFor(() -> !upi.progressHelper.dialog.isShowing());
        return upi;
    }

    private static void fillAddress(OurUpiActivity upi) {
        upi.lastNameInput.setText("Rao");
        upi.addressInput.setText("1 Marine Drive");
        upi.cityInput.setText("Mumbai");
        upi.stateInput.setText("Maharashtra");
        upi.postcodeInput.setText("400001");
    }

    /** The UPI app's answer, then the message of the dialog that the screen ends in. */
    private static String answerPayment(OurUpiActivity upi, Intent payment) throws InterruptedException {
        // Starting the payment activity with the Intent the screen sent hands back the answer
        // queued by answerCompleted.
        Robolectric.buildActivity(PaymentUiActivity.class, payment).setup();
        // The dialog alone is not enough: the result is checked on the server while the progress
        // dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !upi.progressHelper.dialog.isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aCompletedUpiPaymentIsCheckedThenReported() throws Exception {
        String dpId = signIn();
        OurUpiActivity upi = upiForm();
        fillAddress(upi);
        upi.emailInput.setText("asha@example.com");
        upi.depositMoneyLayout.performClick();
        // The answer is queued before the payment activity starts.
        PaymentUiActivity.answerCompleted(new da.c_2("AXIS123", "order-1", "00", da.d_2.SUCCESS));
        assertEquals("Your transaction is successful", answerPayment(upi, nextScreen()));
        // A successful payment adds a 700 deposit to the statement.
        assertEquals(Arrays.asList("Deposit:700:0"), backend.statementOf(dpId));

        OurUpiActivity again = upiForm();
        // No address is entered this time; the details saved on the first form's tap are filled
        // in.
        again.depositMoneyLayout.performClick();
        PaymentUiActivity.answerCompleted(new da.c_2("AXIS124", "order-2", "ZM", da.d_2.FAILURE));
        assertEquals("Your transaction is failed", answerPayment(again, nextScreen()));
        // A failed payment adds nothing, and the statement still holds only the first deposit.
        assertEquals(Arrays.asList("Deposit:700:0"), backend.statementOf(dpId));
    }

    @Test
    public void aCancelledUpiPaymentIsReportedAndShown() throws Exception {
        String dpId = signIn();
        OurUpiActivity upi = upiForm();
        assertEquals("9876543210", upi.mobileInput.getText().toString());
        // the profile's fields are locked, its empty ones left to fill in
        assertFalse(upi.mobileInput.isEnabled());
        assertTrue(upi.emailInput.isEnabled());

        fillAddress(upi);
        upi.emailInput.setText("asha@");
        // the first tap saves the details on the server, then checks them
        upi.depositMoneyLayout.performClick();
        // The bad email is caught after the details are saved.
        waitFor(() -> "Please enter valid email".equals(ShadowToast.getTextOfLatestToast()));

        // the payment starts on the server, then the UPI app answers it as cancelled
        upi.emailInput.setText("asha@example.com");
        upi.depositMoneyLayout.performClick();
        Intent payment = nextScreen();
        assertEquals(PaymentUiActivity.class.getName(), payment.getComponent().getClassName());
        // The server records the payment as started before the UPI app answers.
        assertEquals(Arrays.asList("700:started"), backend.upiDepositsOf(dpId));
        assertEquals("Your transaction is cancelled", answerPayment(upi, payment));
        // The cancel is reported back to the same entry.
        assertEquals(Arrays.asList("700:cancelled"), backend.upiDepositsOf(dpId));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());
    }
}
