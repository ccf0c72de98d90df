package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.LoseTransactionsFragment;
import app.ui.PendingTransactionFragment2;
import app.ui.WinTransactionFragment;

// a tall screen, so that the lists lay out every row they hold
@Config(qualifiers = "h1600dp")
public class CasinoHistoryTest extends AppTestSupport {

    /**
     * Rows go to tabs by their code: 302 to Won, 301 to Cancel, 300 to My Bid. The SSG row is left
     * out of the plain history although its code is 302.
     */
    @Test
    public void theDashboardsIntentListsTheWacHostsRowsInEachTab() throws Exception {
        String dpId = signIn();
        String today = today();
        backend.addCasinoTransaction(dpId, false, 302, "Teen Patti", "TP-1", 900, today, "10:00:00");
        backend.addCasinoTransaction(dpId, false, 302, "Roulette", "RL-2", 350, today, "11:00:00");
        backend.addCasinoTransaction(dpId, false, 301, "Andar Bahar", "AB-3", 200, today, "12:00:00");
        backend.addCasinoTransaction(dpId, false, 301, "Baccarat", "BC-4", 150, today, "13:00:00");
        backend.addCasinoTransaction(dpId, false, 300, "Dragon Tiger", "DT-5", 100, today, "14:00:00");
        backend.addCasinoTransaction(dpId, false, 300, "Teen Patti", "TP-6", 50, today, "15:00:00");
        backend.addCasinoTransaction(dpId, true, 302, "Lucky 7", "L7-7", 700, today, "16:00:00");

        // DashboardFragment's live casino row sends a plain Intent
        ActivityGameHistory history = open(ActivityGameHistory.class, new Intent(app, ActivityGameHistory.class));
        // The pager's titles, in tab order.
        assertTrue(texts(history), texts(history).contains("Won | Cancel | My Bid | "));

        WinTransactionFragment won = tab(history, WinTransactionFragment.class);
        // The date field starts at today, which is the date every row above was added with.
        assertEquals(today, won.fromDateText.getText().toString());
        // Nothing is fetched until the search is tapped.
        won.searchIcon.performClick();
        waitFor(() -> won.recyclerView.getChildCount() == 2);
        String rows = texts(won.recyclerView);
        assertTrue(rows, rows.contains("Teen Patti | " + today + " | 10:00:00 | 900 | WIN | "));
        assertTrue(rows, rows.contains("Roulette | " + today + " | 11:00:00 | 350 | WIN | "));
        // Lucky 7 is the SSG row, so the plain history skips it.
        assertFalse(rows, rows.contains("Lucky 7"));
        // The empty-list text stays hidden once rows come back.
        assertEquals(View.GONE, won.infoText.getVisibility());

        history.viewPager.setCurrentItem(1);
        LoseTransactionsFragment cancelled = tab(history, LoseTransactionsFragment.class);
        cancelled.searchIcon.performClick();
        waitFor(() -> cancelled.transactionList.getChildCount() == 2);
        rows = texts(cancelled.transactionList);
        assertTrue(rows, rows.contains("Andar Bahar | " + today + " | 12:00:00 | 200 | Cancel | "));
        assertTrue(rows, rows.contains("Baccarat | " + today + " | 13:00:00 | 150 | Cancel | "));

        history.viewPager.setCurrentItem(2);
        PendingTransactionFragment2 bids = tab(history, PendingTransactionFragment2.class);
        bids.searchButton.performClick();
        waitFor(() -> bids.recyclerView.getChildCount() == 2);
        rows = texts(bids.recyclerView);
        assertTrue(rows, rows.contains("Dragon Tiger | " + today + " | 14:00:00 | 100 | Mybid | "));
        assertTrue(rows, rows.contains("Teen Patti | " + today + " | 15:00:00 | 50 | Mybid | "));
        // With two rows, the next-page button stays hidden.
        assertEquals(View.GONE, bids.nextButton.getVisibility());
    }

    @Test
    public void theSsgSwitchAsksTheSsgHistory() throws Exception {
        String dpId = signIn();
        String today = today();
        backend.addCasinoTransaction(dpId, true, 302, "Lucky 7", "L7-1", 700, today, "09:00:00");
        backend.addCasinoTransaction(dpId, true, 302, "Poker", "PK-2", 250, today, "09:30:00");
        backend.addCasinoTransaction(dpId, false, 302, "Roulette", "RL-3", 350, today, "10:00:00");

        Intent intent = new Intent(app, ActivityGameHistory.class).putExtra("IS_SSG_ENABLE", true);
        ActivityGameHistory history = open(ActivityGameHistory.class, intent);
        WinTransactionFragment won = tab(history, WinTransactionFragment.class);
        // The IS_SSG_ENABLE extra reaches every tab as its ssgEnabled switch.
        assertTrue(won.ssgEnabled);
        won.searchIcon.performClick();
        waitFor(() -> won.recyclerView.getChildCount() == 2);
        String rows = texts(won.recyclerView);
        assertTrue(rows, rows.contains("Lucky 7 | ") && rows.contains("Poker | "));
        // With the switch on, only SSG rows come back; Roulette is a plain row.
        assertFalse(rows, rows.contains("Roulette"));

        // The other tabs have the same switch; no cancelled rows there shows the empty text
        LoseTransactionsFragment cancelled = tab(history, LoseTransactionsFragment.class);
        assertTrue(cancelled.ssgEnabled);
        cancelled.searchIcon.performClick();
        // This waits on the adapter rather than the child count, since an empty list has no
        // children to count.
        waitFor(() -> cancelled.adapter != null);
        assertEquals(0, cancelled.adapter.getItemCount());
        assertEquals(View.VISIBLE, cancelled.emptyInfo.getVisibility());
    }

    @Test
    public void noBackendSaysSoAndListsNothing() throws Exception {
        signIn();
        ActivityGameHistory history = open(ActivityGameHistory.class, new Intent(app, ActivityGameHistory.class));
        PendingTransactionFragment2 bids = tab(history, PendingTransactionFragment2.class);
        // The backend stops only after the tab has opened, so only the search call fails.
        backend.stop();
        bids.searchButton.performClick();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed call no adapter is set and the loading dialog is closed.
        assertNull(bids.adapter);
        assertFalse(bids.progressDialog.dialog.isShowing());
    }

    /**
     * Uses the same yyyy-MM-dd form as the date field's first text, so the rows added with it fall
     * in the search.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
