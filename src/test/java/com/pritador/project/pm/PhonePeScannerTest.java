package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ui.ScannerPhonePayFragment;

public class PhonePeScannerTest extends AppTestSupport {

    /** The deposit screen's PhonePe scanner method. ActivityDepositWithdrawal's method container is not built yet,
     *  so a plain FragmentActivity hosts the fragment as the container's ScannerToggleListener would. */
    private static ScannerPhonePayFragment openScanner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScannerPhonePayFragment scanner = new ScannerPhonePayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scanner).commitNow();
        return scanner;
    }

    @Test
    public void opensThePaymentPageOfTheDeposit() throws Exception {
        String dpId = signIn();
        backend.setKycDone(dpId);
        backend.setWallet(dpId, 700, 0);
        ScannerPhonePayFragment scanner = openScanner();
        // Waiting for the balance line makes sure the fragment's start-up load has finished before
        // the form is filled in.
        waitFor(() -> texts(scanner.requireActivity()).startsWith("Available Balance is 700 | "));

        scanner.amountEditText.setText("2500");
        scanner.employeeCodeEditText.setText("E42");
        scanner.termsCheckBox.setChecked(true);
        scanner.generateQrText.performClick();
        Intent next = nextScreen();
        assertEquals(AppWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("ScannerPhonePayBusiness", next.getStringExtra("type"));
        // The web page gets the scanner deposit's own id in its URL, SC1 here, the same id the
        // backend records below.
        assertEquals("http://127.0.0.1:18089/phonepe-scanner/SC1", next.getStringExtra("game_url"));
        // The double space after the amount is part of the recorded line, so the match has to stay
        // exact.
        assertEquals(Collections.singletonList("ScannerPhonepe SC1 2500  E42 Mumbai,Maharashtra,India,400001"),
                backend.scannerDepositsOf(dpId));

        AppWebView page = open(AppWebView.class, next);
        // The payment page must not set FLAG_SECURE; a zero masked value means screenshots of it
        // stay allowed.
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void theTermsOpenAndAnAmountOutOfTheLimitsSendsNothing() throws Exception {
        String dpId = signIn();
        backend.setKycFormStatus(0);
        ScannerPhonePayFragment scanner = openScanner();
        // The limits arrive from the server. Clicking before minAmount is set or while the dialog
        // shows would test the wrong state.
        waitFor(() -> scanner.minAmount == 100 && !scanner.loadingDialog.dialog.isShowing());

        scanner.amountEditText.setText("50");
        scanner.termsCheckBox.setChecked(true);
        scanner.generateQrText.performClick();
        // An amount of 50 is below the minimum of 100. The toast names both limits, and nothing
        // reaches the backend.
        assertEquals("Min deposit amount is 100 POINTS , Max deposit amount is 25000 POINTS", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.scannerDepositsOf(dpId).isEmpty());

        scanner.termsLabel.performClick();
        Intent terms = nextScreen();
        assertEquals(ActivityWebView.class.getName(), terms.getComponent().getClassName());
        // The type extra carries the escaped HTML of the terms. Passing it as the message shows
        // the real value on failure.
        assertTrue(terms.getStringExtra("type"), terms.getStringExtra("type").startsWith("Terms_Condition : <h3>Terms &amp; Conditions</h3>"));
    }
}
