package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ui.CancelWithdrawFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.ui.WithdrawFragment;

public class WithdrawTest extends AppTestSupport {

    /** The Withdrawal tab of ActivityDepositWithdrawal's pager (TabPagerAdapter2 position 1), hosted in a plain
     *  FragmentActivity as the pager would host it. */
    static <T extends androidx.fragment.app.Fragment> T openTab(T tab) {
        // setup() takes the host through create, start and resume, so the tab lands in a visible
        // activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow, so the tab's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** A signed-in user with a saved account, KYC done and a verified UPI id. */
    private String readyUser(long wallet) throws Exception {
        String dpId = signIn();
        backend.setWallet(dpId, wallet, 0);
        backend.setBankAccount(dpId, "Asha Rao", "123456789012", "SBIN0001234", "State Bank Of India");
        backend.completeKyc(dpId);
        backend.setVerifiedUpi(dpId, "asha@upi");
        return dpId;
    }

    private static WithdrawFragment openWithdraw(String wallet) throws Exception {
        WithdrawFragment tab = openTab(new WithdrawFragment());
        // Ready only once the amount form shows, the wallet text matches and the loader has
        // closed.
        waitFor(() -> tab.layoutEnterAmount.isShown() && wallet.equals(tab.walletText.getText().toString())
                && !tab.loadingHelper.dialog.isShowing());
        return tab;
    }

    @Test
    public void aWithdrawalToTheSavedAccountWaitsInTheCancelList() throws Exception {
        String dpId = readyUser(5000);
        WithdrawFragment tab = openWithdraw("5000");
        String shown = texts(tab.requireActivity());
        // The tab lists, in this order: wallet, limits, holder, account number, IFSC, bank and
        // verified UPI id.
        assertTrue(shown, shown.startsWith("5000 | Minimum 1000 - Maximum 50000 Per Withdrawal | Asha Rao | 123456789012 | "
                + "SBIN0001234 | State Bank Of India | asha@upi | "));
        // The saved account cannot be edited here.
        assertFalse(tab.accountNumberEdit.isEnabled());

        tab.amountEdit.setText("2000");
        tab.getView().findViewById(R.id.btn_withdraw).performClick();
        waitFor(() -> "Withdraw Request Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // 5000 − 2000 = 3000 is left in the main wallet.
        waitFor(() -> "3000".equals(tab.walletText.getText().toString()));

        CancelWithdrawFragment cancel = openTab(new CancelWithdrawFragment());
        waitFor(() -> cancel.historyRecycler.getChildCount() == 1 && texts(cancel.requireActivity()).startsWith("Point 3000 | "));
        assertTrue(texts(cancel.requireActivity()).contains("Withdraw Request | Bank Transfer | 0.0 | 2000.0 | 0 | Cancel | "));
        // statementOf lists the statement rows before the requests: one row debiting 2000, then
        // the pending request.
        assertEquals(Arrays.asList("Withdraw Request:0:2000", "Withdraw:2000:Pending"), backend.statementOf(dpId));
    }

    @Test
    public void aboveTenThousandThePanCardIsNeededFirst() throws Exception {
        String dpId = readyUser(20000);
        WithdrawFragment tab = openWithdraw("20000");
        tab.amountEdit.setText("15000");
        tab.getView().findViewById(R.id.btn_withdraw).performClick();
        // Asserted without waiting: the PAN rule is checked on the tab before anything is sent.
        assertEquals("Pan Card Is Mandatory For Withdrawal More Than Rs.10000", ShadowToast.getTextOfLatestToast());
        assertTrue(tab.layoutPan.isShown());

        // Nine characters, one short of the five letters, four digits and a letter that make a PAN
        // number.
        tab.panNumberEdit.setText("ABCDE1234");
        tab.getView().findViewById(R.id.btn_upload_pan).performClick();
        waitFor(() -> "Invalid Pan Card Number!".equals(ShadowToast.getTextOfLatestToast()));
        // Lower case is accepted and saved upper-cased.
        tab.panNumberEdit.setText("abcde1234f");
        tab.getView().findViewById(R.id.btn_upload_pan).performClick();
        waitFor(() -> "Pan Card Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tab.layoutPan.isShown());
        assertEquals("ABCDE1234F", backend.panCardOf(dpId));

        tab.getView().findViewById(R.id.btn_withdraw).performClick();
        // 20000 − 15000 = 5000 once the PAN card is saved.
        waitFor(() -> "5000".equals(tab.walletText.getText().toString()));
        assertEquals("Withdraw Request Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountsOutsideTheLimitsOrWalletAreRefused() throws Exception {
        readyUser(3000);
        // The limits come from the server, and the tab shows them as given.
        backend.setWithdrawalLimits(500, 2500);
        WithdrawFragment tab = openWithdraw("3000");
        assertTrue(texts(tab.requireActivity()).contains("Minimum 500 - Maximum 2500 Per Withdrawal"));
        // 2600 is above the maximum of 2500 but within the wallet of 3000.
        tab.amountEdit.setText("2600");
        tab.getView().findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Minimum 500 - Maximum 2500 Per Withdrawal", ShadowToast.getTextOfLatestToast());
        // 4000 breaks both the 2500 maximum and the 3000 wallet. The wallet message wins, so the
        // tab checks the balance before the limits.
        tab.amountEdit.setText("4000");
        tab.getView().findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Amount should be less or equal to wallet balance", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent anything, so the wallet is unchanged.
        assertEquals("3000", tab.walletText.getText().toString());
    }

    @Test
    public void pendingKycHidesTheFormAndLeadsToBankDetails() throws Exception {
        // Signed in without KYC, so the tab must stay on its KYC step.
        signIn();
        WithdrawFragment tab = openTab(new WithdrawFragment());
        waitFor(() -> tab.layoutKycVerifyUpi.isShown() && !tab.loadingHelper.dialog.isShowing());
        assertFalse(tab.layoutBankDetailsAadhaar.isShown());
        assertFalse(tab.layoutEnterAmount.isShown());
        assertTrue(tab.kycPending);
        tab.getView().findViewById(R.id.btn_complete_kyc).performClick();
        assertEquals(ActivityBankDetails.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aBlockedUserIsSentBackToTheDashboard() throws Exception {
        String dpId = readyUser(5000);
        backend.setWithdrawBlock(dpId, "Withdrawals are paused for your account");
        WithdrawFragment tab = openTab(new WithdrawFragment());
        // A one-element array, so the lambda can hand the dialog out.
        AlertDialog[] block = new AlertDialog[1];
        waitFor(() -> {
            // All shown dialogs are scanned, since the latest one may be the loader rather than
            // the block message.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    block[0] = (AlertDialog) dialog;
                }
            }
            return block[0] != null;
        });
        assertTrue(tab.withdrawBlocked);
        assertEquals("Withdrawals are paused for your account",
                ((android.widget.TextView) block[0].findViewById(android.R.id.message)).getText().toString());
        block[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP drops the screens above the dashboard.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
