package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.pritador.project.pm.ui.CancelWithdrawFragment;
import com.pritador.project.pm.ui.dashboard.DashboardFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

// a tall screen, so that the History tab lays out every tile
@Config(qualifiers = "h1600dp")
public class WithdrawMoneyTest extends AppTestSupport {

    /** A signed-in user with a saved account at a bank the server knows. */
    private String userWithAccount(long wallet) throws Exception {
        String dpId = signIn();
        backend.setWallet(dpId, wallet, 0);
        // The prefix SBIN lets the bank-name lookup answer for SBIN0001234. The screen is only
        // taken as ready once that name is shown.
        backend.addBank("SBIN", "State Bank Of India");
        backend.setBankAccount(dpId, "Asha Rao", "123456789012", "SBIN0001234", "State Bank Of India");
        return dpId;
    }

    /** WithdrawMoney as the History tab's withdraw tile opens it, once its wallet, account and KYC state are in. */
    private WithdrawMoney openWithdrawMoney(String wallet) throws Exception {
        WithdrawMoney screen = open(WithdrawMoney.class, tapTile(openHistoryTab(), "Withdraw History"));
        // All three must have arrived. Otherwise the checks below could read fields that are still
        // empty.
        waitFor(() -> wallet.equals(screen.walletText.getText().toString()) && !screen.loader.dialog.isShowing()
                && "State Bank Of India".equals(screen.bankNameEdit.getText().toString()));
        screen.bankAccountRadio.setChecked(true);
        return screen;
    }

    @Test
    public void aWithdrawalJoinsThePendingListAndTheWalletFalls() throws Exception {
        // 5000 − 2000 = 3000, the Point figure the pending list must show.
        String dpId = userWithAccount(5000);
        backend.completeKyc(dpId);
        DashboardFragment rows = WithdrawTest.openTab(new DashboardFragment());
        rows.depositHistory.performClick();
        assertEquals(ActivityDepositWithdrawal.class.getName(), nextScreen().getComponent().getClassName());
        WithdrawMoney screen = openWithdrawMoney("5000");
        assertEquals("Asha Rao", screen.accountHolderEdit.getText().toString());
        assertFalse(screen.kycLayout.isShown());

        screen.amountEdit.setText("2000");
        screen.withdraw(null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment processing...", ((android.widget.TextView) result.findViewById(android.R.id.message)).getText().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());

        CancelWithdrawFragment pending = WithdrawTest.openTab(new CancelWithdrawFragment());
        waitFor(() -> pending.historyRecycler.getChildCount() == 1 && texts(pending.requireActivity()).startsWith("Point 3000 | "));
        assertTrue(texts(pending.requireActivity()).contains("Withdraw Request | Bank Transfer | 0.0 | 2000.0 | 0 | Cancel | "));
    }

    @Test
    public void amountsAreCheckedBeforeTheyAreSent() throws Exception {
        String dpId = userWithAccount(20000);
        backend.completeKyc(dpId);
        WithdrawMoney screen = openWithdrawMoney("20000");
        // The amount field is still empty here, which counts as 0.
        screen.withdraw(null);
        waitFor(() -> texts(screen).contains("AMOUNT SHOULD NOT BE 0 FOR WITHDRAW!"));
        // 25000 is above the 20000 wallet.
        screen.amountEdit.setText("25000");
        screen.withdraw(null);
        waitFor(() -> texts(screen).contains("AMOUNT SHOULD BE LESS OR EQUAL TO WALLET BALANCE FOR WITHDRAW!"));
        // 500 is below the minimum of 1000. The message is matched character for character,
        // including its double space.
        screen.amountEdit.setText("500");
        screen.withdraw(null);
        waitFor(() -> texts(screen).contains("Minimum 1000 - Maximum  50000 Per Withdrawal"));

        // 15000 is within the limits and the wallet but above 10000, and no PAN card is saved.
        screen.amountEdit.setText("15000");
        screen.withdraw(null);
        // Asserted without waiting: the PAN rule is checked on the screen before anything is sent.
        assertEquals("Pan Card Is Mandatory For Withdrawal More Than Rs.10000", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.panLayout.isShown());
    }

    @Test
    public void aPendingKycIsUploadedFromTheGalleryBeforeTheWithdrawal() throws Exception {
        // No completeKyc here, so the KYC section must appear.
        String dpId = userWithAccount(5000);
        WithdrawMoney screen = openWithdrawMoney("5000");
        waitFor(() -> screen.kycLayout.isShown());
        screen.amountEdit.setText("2000");
        screen.withdraw(null);
        assertEquals("Please upload KYC", ShadowToast.getTextOfLatestToast());

        screen.galleryRadio.setChecked(true);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = File.createTempFile("aadhaar", ".jpeg");
        // Any non-empty file will do, since the upload only counts its bytes.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> "KYC Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.kycLayout.isShown());
        assertTrue(backend.kycDone(dpId));

        screen.withdraw(null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
