package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.ui.ScannerDepositFragment;

public class ScannerDepositTest extends AppTestSupport {

    /** The deposit screen's QR scanner method. ActivityDepositWithdrawal's method container is not built yet, so a
     *  plain FragmentActivity hosts the fragment as the container's ScannerCheckedListener would. */
    private static ScannerDepositFragment openScanner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScannerDepositFragment scanner = new ScannerDepositFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scanner).commitNow();
        return scanner;
    }

    private static String qrText(ScannerDepositFragment scanner) throws Exception {
        // The QR is read back from the ImageView's bitmap, so the test checks the payload actually
        // drawn.
        Bitmap bitmap = ((BitmapDrawable) scanner.qrImage.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // ZXing needs luminance, so the ARGB pixels go through a binarizer before decoding.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsTheBalanceAndTheQrOfTheDeposit() throws Exception {
        String dpId = signIn();
        backend.setKycDone(dpId);
        backend.setWallet(dpId, 1500, 0);
        backend.setDepositVideo("Scanner", "videos/scanner.mp4");
        ScannerDepositFragment scanner = openScanner();
        // All three conditions mark a finished start-up: the balance, the unused text and the
        // limits from the server.
        waitFor(() -> texts(scanner.requireActivity()).startsWith("Available Balance is 1500 | ") && scanner.unusedText != null && scanner.minAmount == 100);

        // How to deposit shows the video of this deposit type, and hides it again
        scanner.howToPlayLayout.performClick();
        // A first click shows the video and relabels the toggle HIDE. A second click hides the
        // video again.
        assertEquals("HIDE", scanner.howToPlayText.getText().toString());
        assertEquals(View.VISIBLE, scanner.videoWebView.getVisibility());
        assertTrue(shadowOf(scanner.videoWebView).getLastLoadedUrl().endsWith("/videos/scanner.mp4"));
        scanner.howToPlayLayout.performClick();
        assertEquals(View.GONE, scanner.videoWebView.getVisibility());
        // With no limit set on the backend, the range is 100 to 25000.
        assertEquals(100, scanner.minAmount);
        assertEquals(25000, scanner.maxAmount);
        // SAVE QR stays hidden until a QR has been generated.
        assertEquals(View.GONE, scanner.saveQrText.getVisibility());

        scanner.amountEdit.setText("1000");
        scanner.upiIdEdit.setText("asha@okbank");
        scanner.termsCheckBox.setChecked(true);
        scanner.generateQrText.performClick();
        waitFor(() -> scanner.saveQrText.getVisibility() == View.VISIBLE);

        // Each field of the deposit is part of the expected record, so a change in order or
        // spacing fails here.
        assertEquals(Collections.singletonList("Scanner SC1 1000 asha@okbank 036 Mumbai,Maharashtra,India,400001"),
                backend.scannerDepositsOf(dpId));
        // The QR holds a UPI pay link with the amount and the deposit id SC1 as its reference.
        assertEquals("upi://pay?pa=deposits@upi&am=1000&tr=SC1&cu=INR", qrText(scanner));
        assertTrue(texts(scanner.requireActivity()).contains("SAVE QR"));
    }

    @Test
    public void anAmountOutOfTheLimitsOrNoTermsOrNoUpiIdSendsNothing() throws Exception {
        String dpId = signIn();
        backend.setKycDone(dpId);
        backend.setDepositLimit(3, 500, 2000);
        ScannerDepositFragment scanner = openScanner();
        waitFor(() -> scanner.maxAmount == 2000 && !scanner.loadingDialog.dialog.isShowing());

        scanner.amountEdit.setText("300");
        scanner.termsCheckBox.setChecked(true);
        // 300 is below the configured minimum of 500, so it is refused before anything else is
        // checked.
        scanner.generateQrText.performClick();
        assertEquals("Min deposit amount is 500 POINTS , Max deposit amount is 2000 POINTS", ShadowToast.getTextOfLatestToast());

        scanner.amountEdit.setText("1000");
        scanner.termsCheckBox.setChecked(false);
        scanner.generateQrText.performClick();
        // With terms unchecked, even an amount inside the limits sends nothing.
        assertEquals("Please Accept Terms and Conditions", ShadowToast.getTextOfLatestToast());

        scanner.termsCheckBox.setChecked(true);
        scanner.generateQrText.performClick();
        // The UPI id check reports later than the others, so this waits for the toast instead of
        // asserting at once.
        waitFor(() -> "Please enter Upi Id".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.scannerDepositsOf(dpId).isEmpty());
        // No request means no QR was drawn.
        assertNull(scanner.qrImage.getDrawable());
    }

    @Test
    public void aPendingKycLeadsToTheBankDetails() throws Exception {
        signIn();
        ScannerDepositFragment scanner = openScanner();
        // Without setKycDone the fragment opens the KYC dialog on start instead of the form.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Verify your KYC for Deposit", message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityBankDetails.class.getName(), nextScreen().getComponent().getClassName());
        // Leaving for the bank details also finishes the host screen.
        assertTrue(scanner.requireActivity().isFinishing());
    }
}
