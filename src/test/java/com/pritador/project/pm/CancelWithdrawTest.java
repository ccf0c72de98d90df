package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ui.CancelWithdrawFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util.AppUtils;

public class CancelWithdrawTest extends AppTestSupport {

    /** The dashboard's cancel withdraw tab. ActivityDashboard's tab graph starts at HomeFragment, which is not
     *  built yet, so a plain FragmentActivity hosts the tab as the dashboard's nav host would. */
    private static CancelWithdrawFragment openTab() {
        // setup() takes the host through resume, so commitNow() can attach the tab straight away,
        // before the first wait.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CancelWithdrawFragment tab = new CancelWithdrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void listsThePendingWithdrawalsAndCancelsOne() throws Exception {
        String dpId = signIn();
        backend.setWallet(dpId, 1000, 0);
        backend.addPendingWithdrawal(dpId, 300, "Bank Transfer");
        backend.addPendingWithdrawal(dpId, 200, "UPI");

        CancelWithdrawFragment tab = openTab();
        // The header shows 500: the wallet's 1000 less the 300 and 200 still pending. It is
        // checked together with the two rows because both load separately.
        waitFor(() -> tab.historyRecycler.getChildCount() == 2 && texts(tab.requireActivity()).startsWith("Point 500 | "));
        String shown = texts(tab.requireActivity());
        // Rows are matched by their text rather than their position, so the order the server lists
        // them in does not matter.
        assertTrue(shown, shown.contains("Withdraw Request | Bank Transfer | 0.0 | 300.0 | 0 | Cancel | "));
        assertTrue(shown, shown.contains("Withdraw Request | UPI | 0.0 | 200.0 | 0 | Cancel | "));

        // Cancel verifies the user first, then cancels the request and reloads the list
        tab.historyRecycler.getChildAt(0).findViewById(R.id.btnCancel).performClick();
        waitFor(() -> "Withdraw Request Cancelled Successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> tab.historyRecycler.getChildCount() == 1);
        shown = texts(tab.requireActivity());
        assertTrue(shown, shown.contains("UPI") && !shown.contains("Bank Transfer"));
        // One cancel writes two statement lines: the 300 coming back, and the request marked
        // Cancelled.
        assertTrue(backend.statementOf(dpId).containsAll(Arrays.asList("Withdraw Cancelled:300:0", "Withdraw:300:Cancelled")));

        // The amount is back in the wallet the next time the tab opens
        CancelWithdrawFragment again = openTab();
        // 800 is the 500 shown before plus the 300 of the cancelled request.
        waitFor(() -> again.historyRecycler.getChildCount() == 1 && texts(again.requireActivity()).startsWith("Point 800 | "));
    }

    @Test
    public void noPendingWithdrawalShowsNoRecord() throws Exception {
        signIn();
        CancelWithdrawFragment tab = openTab();
        // With no wallet set and nothing pending, the header is Point 0 and the list is replaced
        // by the empty text.
        waitFor(() -> "Point 0 | No Record Found | ".equals(texts(tab.requireActivity())));
    }

    @Test
    public void aBlockedUserIsSignedOutInsteadOfCancelling() throws Exception {
        String dpId = signIn();
        backend.addPendingWithdrawal(dpId, 300, "Bank Transfer");
        CancelWithdrawFragment tab = openTab();
        waitFor(() -> tab.historyRecycler.getChildCount() == 1);
        // The block comes after the list has loaded, so only the check that Cancel makes first
        // runs into it.
        backend.blockMobile("9876543210");

        tab.historyRecycler.getChildAt(0).findViewById(R.id.btnCancel).performClick();
        Intent next = nextScreen();
        assertEquals(Sign_in.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowToast.showedToast("This Device Is Blocked!"));
        assertFalse(ShadowToast.showedToast("Withdraw Request Cancelled Successfully"));
        // Signing out also clears the stored user id.
        assertNull(AppUtils.getPreferences(app).getString("sp_emp_id", null));
    }
}
