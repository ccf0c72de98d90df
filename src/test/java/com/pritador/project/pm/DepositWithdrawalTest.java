package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pritador.game.seven.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.ui.DepositFragment;
import app.ui.ManualDepositFragment;
import app.ui.PlaceholderHolder;
import app.ui.ScannerDepositFragment;

/** The wallet screen, opened as HomeFragment's wallet label and deposit buttons open it (hide_withdraw=false). */
public class DepositWithdrawalTest extends AppTestSupport {

    /**
     * hideWithdraw true leaves only the Deposit tab.
     */
    private ActivityDepositWithdrawal openScreen(boolean hideWithdraw) {
        Intent intent = new Intent(app, ActivityDepositWithdrawal.class);
        intent.putExtra("hide_withdraw", hideWithdraw);
        return open(ActivityDepositWithdrawal.class, intent);
    }

    /** The Deposit tab's container, once the server's methods are applied. */
    private static DepositFragment depositTab(ActivityDepositWithdrawal screen) throws InterruptedException {
        // A one-element array, because the lambda can only write into a holder that stays final.
        DepositFragment[] tab = new DepositFragment[1];
        waitFor(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DepositFragment) {
                    tab[0] = (DepositFragment) fragment;
                }
            }
            // The fragment exists before the server's methods are applied, so this also waits for
            // paymentTypeSelected.
            return tab[0] != null && tab[0].paymentTypeSelected;
        });
        return tab[0];
    }

    private static Fragment shownIn(DepositFragment tab) throws InterruptedException {
        // The chosen method's page is added to the container after the choice, so it is waited
        // for.
        waitFor(() -> tab.getChildFragmentManager().findFragmentById(R.id.llContainer) != null);
        return tab.getChildFragmentManager().findFragmentById(R.id.llContainer);
    }

    @Test
    public void theDepositTabOffersTheMethodsTheServerSwitchesOn() throws Exception {
        String dpId = signIn();
        backend.setWallet(dpId, 2500, 0);
        // Turning off methods 1, 5 and 6 leaves three radios showing: Manual, Instant and Scanner.
        for (int id : new int[]{1, 5, 6}) {
            backend.setPaymentMethod(id, false);
        }
        ActivityDepositWithdrawal screen = openScreen(false);
        // The balance set above, shown as a whole number.
        waitFor(() -> "2500".equals(screen.walletAmountText.getText().toString()));
        assertEquals(2, screen.tabLayout.getTabCount());
        assertEquals("Deposit", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Withdrawal", screen.tabLayout.getTabAt(1).getText().toString());

        DepositFragment tab = depositTab(screen);
        assertEquals("Manual", tab.manualRadio.getText().toString());
        assertEquals("Instant", tab.instantRadio.getText().toString());
        assertEquals(View.VISIBLE, tab.manualRadio.getVisibility());
        assertEquals("Scanner", tab.scannerRadio.getText().toString());
        assertEquals(View.VISIBLE, tab.instantRadio.getVisibility());
        assertEquals(View.VISIBLE, tab.scannerRadio.getVisibility());
        for (View off : new View[]{tab.automaticRadio, tab.scannerPhonePeRadio, tab.manualFirstRadio}) {
            assertEquals(View.GONE, off.getVisibility());
        }
        // The first method shown is checked, and its page fills the container.
        assertTrue(tab.manualRadio.isChecked());
        assertTrue(shownIn(tab) instanceof ManualDepositFragment);

        tab.instantRadio.performClick();
        waitFor(() -> tab.getChildFragmentManager().findFragmentById(R.id.llContainer) instanceof InstantDepositWebViewFragment);
        assertFalse(tab.manualRadio.isChecked());
        // Each page is tagged with its method's name.
        assertEquals("Instant", tab.getChildFragmentManager().findFragmentById(R.id.llContainer).getTag());

        tab.scannerRadio.performClick();
        waitFor(() -> tab.getChildFragmentManager().findFragmentById(R.id.llContainer) instanceof ScannerDepositFragment);
        assertFalse(tab.instantRadio.isChecked());
    }

    @Test
    public void aMethodSwitchedOnAloneIsChecked() throws Exception {
        signIn();
        // Only method 1, Automatic, stays on. It is checked without a tap.
        for (int id : new int[]{2, 3, 4, 5, 6}) {
            backend.setPaymentMethod(id, false);
        }
        DepositFragment tab = depositTab(openScreen(false));
        assertEquals("Automatic", tab.automaticRadio.getText().toString());
        assertTrue(tab.automaticRadio.isChecked());
        assertEquals("Automatic", shownIn(tab).getTag());
    }

    @Test
    public void hideWithdrawLeavesOnlyTheDepositTab() throws Exception {
        signIn();
        ActivityDepositWithdrawal screen = openScreen(true);
        assertEquals(1, screen.tabLayout.getTabCount());
        assertEquals("Deposit", screen.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void thePlaceholderEventHidesTheWithdrawalTab() throws Exception {
        signIn();
        ActivityDepositWithdrawal screen = openScreen(false);
        assertEquals(2, screen.tabLayout.getTabCount());
        // The count drops right after the post, with no wait, so the screen handles the event
        // before post() returns.
        EventBus.getDefault().post(new PlaceholderHolder());
        assertEquals(1, screen.tabLayout.getTabCount());
        assertEquals("Deposit", screen.tabLayout.getTabAt(0).getText().toString());
    }
}
