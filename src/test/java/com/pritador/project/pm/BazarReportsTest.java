package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.FromDateChangeListener2;
import app.ui.LiveOrdersFragment;
import app.ui.PendingTransactionsFragment;
import app.ui.WinHistoryFragment;

// a tall screen, so that the lists lay out every row they hold
@Config(qualifiers = "h1600dp")
public class BazarReportsTest extends AppTestSupport {

    /**
     * One day in milliseconds. It is a long, so offset * DAY cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void theThreeTabsListTheBetsOfTheirStatus() throws Exception {
        String dpId = signIn();
        String today = day(0);
        // Six bets today, two each of Win, Lose and Pending, with distinct times, so each tab's
        // order can be checked.
        backend.addBazarBet(dpId, today, "10:00:00", "Kalyan", "123", "Single Patti", "Open", 100, "Win", 1400);
        backend.addBazarBet(dpId, today, "11:00:00", "Milan Day", "5", "Single", "Close", 50, "Win", 450);
        backend.addBazarBet(dpId, today, "12:00:00", "Kalyan", "7", "Single", "Open", 20, "Lose", 0);
        backend.addBazarBet(dpId, today, "13:00:00", "Time Bazar", "45", "Jodi", "Open", 30, "Lose", 0);
        backend.addBazarBet(dpId, today, "14:00:00", "Main Bazar", "8", "Single", "Open", 10, "Pending", 0);
        backend.addBazarBet(dpId, today, "15:00:00", "Rajdhani", "229", "Double Patti", "Close", 40, "Pending", 0);

        // DashboardFragment's regular bazar history row sends a plain Intent
        ReportsFragment reports = open(ReportsFragment.class, new Intent(app, ReportsFragment.class));
        assertTrue(texts(reports), texts(reports).contains("Win | Lose | Pending | "));

        // Win: today's won bets, newest first; the search icon loads them
        WinHistoryFragment win = (WinHistoryFragment) reports.pagerAdapter.fragments.get(0);
        waitFor(() -> win.getView() != null);
        assertEquals(today, win.fromDateText.getText().toString());
        win.searchIcon.performClick();
        waitFor(() -> win.historyList.getChildCount() == 2);
        String rows = texts(win.historyList);
        // Newest first: the 11:00 bet comes before the 10:00 one. The bet amount shows as a
        // decimal (50.0), the win as a whole number.
        assertTrue(rows, rows.startsWith("Milan Day | 5 | Single | Close | " + today + " | 11:00:00 | 50.0 | 450 | Win | Yes | 0 | Today's Bid | "
                + "Kalyan | 123 | Single Patti | Open | " + today + " | 10:00:00 | 100.0 | 1400 | Win | Yes | 0 | Today's Bid | "));
        assertEquals(View.GONE, win.emptyInfoText.getVisibility());
        assertEquals(View.GONE, win.nextButton.getVisibility());

        // Lose
        reports.viewPager.setCurrentItem(1);
        LiveOrdersFragment lose = (LiveOrdersFragment) reports.pagerAdapter.fragments.get(1);
        waitFor(() -> lose.getView() != null);
        lose.searchButton.performClick();
        waitFor(() -> lose.recyclerView.getChildCount() == 2);
        rows = texts(lose.recyclerView);
        assertTrue(rows, rows.startsWith("Time Bazar | 45 | Jodi | Open | " + today + " | 13:00:00 | 30.0 | 0 | Lose | No | 0 | "));
        assertTrue(rows, rows.contains("Kalyan | 7 | Single | Open | " + today + " | 12:00:00 | 20.0 | 0 | Lose | "));
        // Only Lose rows appear in this tab.
        assertFalse(rows, rows.contains("Win"));

        // Pending
        reports.viewPager.setCurrentItem(2);
        PendingTransactionsFragment pending = (PendingTransactionsFragment) reports.pagerAdapter.fragments.get(2);
        waitFor(() -> pending.getView() != null);
        pending.searchIcon.performClick();
        waitFor(() -> pending.recyclerView.getChildCount() == 2);
        rows = texts(pending.recyclerView);
        assertTrue(rows, rows.startsWith("Rajdhani | 229 | Double Patti | Close | " + today + " | 15:00:00 | 40.0 | 0 | Pending | "));
        assertTrue(rows, rows.contains("Main Bazar | 8 | Single | Open | "));
        assertEquals(View.GONE, pending.infoText.getVisibility());
    }

    @Test
    public void pagesTenBetsAtATimeWithinTheChosenDates() throws Exception {
        String dpId = signIn();
        backend.addBazarBet(dpId, day(-1), "18:00:00", "Old Bazar", "9", "Single", "Open", 5, "Win", 45);
        // Eleven wins today at 10:01 through 10:11, with amount i and win 9 * i.
        for (int i = 1; i <= 11; i++) {
            backend.addBazarBet(dpId, day(0), String.format(Locale.US, "10:%02d:00", i), "Bazar " + i, "1", "Single", "Open", i, "Win", 9 * i);
        }
        ReportsFragment reports = open(ReportsFragment.class, new Intent(app, ReportsFragment.class));
        WinHistoryFragment win = (WinHistoryFragment) reports.pagerAdapter.fragments.get(0);
        waitFor(() -> win.getView() != null);

        win.searchIcon.performClick();
        // Pages hold 10 rows. The first page starts with the newest, Bazar 11, and the second
        // holds only Bazar 1.
        waitFor(() -> win.historyAdapter != null && win.historyAdapter.getItemCount() == 10);
        assertEquals("Bazar 11", win.historyAdapter.items.get(0).getBazarName());
        assertEquals(View.VISIBLE, win.nextButton.getVisibility());
        // The previous button shows only after the first page.
        assertEquals(View.GONE, win.previousButton.getVisibility());

        win.nextButton.performClick();
        waitFor(() -> win.historyAdapter.getItemCount() == 1);
        assertEquals("Bazar 1", win.historyAdapter.items.get(0).getBazarName());
        assertEquals(View.GONE, win.nextButton.getVisibility());
        assertEquals(View.VISIBLE, win.previousButton.getVisibility());

        win.previousButton.performClick();
        waitFor(() -> win.historyAdapter.getItemCount() == 10);
        assertEquals("Bazar 11", win.historyAdapter.items.get(0).getBazarName());

        // From yesterday: the old bet comes in as the twelfth, on the second page
        win.fromDateText.performClick();
        assertEquals(View.VISIBLE, win.fromCalendar.getVisibility());
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(System.currentTimeMillis() - DAY);
        // The listener is called directly with Calendar's fields, whose month is zero-based, as
        // the calendar view would pass it.
        new FromDateChangeListener2(win).onSelectedDayChange(win.fromCalendar,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(day(-1), win.fromDateText.getText().toString());
        assertEquals(View.GONE, win.fromCalendar.getVisibility());
        win.searchIcon.performClick();
        // Waits for the load to close so that the next click pages through the new range.
        waitFor(() -> win.historyAdapter.getItemCount() == 10 && !win.loadingDialog.dialog.isShowing());
        win.nextButton.performClick();
        waitFor(() -> win.historyAdapter.getItemCount() == 2);
        assertEquals("Old Bazar", win.historyAdapter.items.get(1).getBazarName());
        assertTrue(texts(win.historyList), texts(win.historyList).contains("Old Bazar | 9 | Single | Open | " + day(-1) + " | 18:00:00 | 5.0 | 45 | Win | Yes | 0 | Yesterday's Bid | "));
    }

    @Test
    public void noBackendSaysSoAndAnEmptyRangeShowsTheEmptyText() throws Exception {
        String dpId = signIn();
        // The only bet is from yesterday, so today's range is empty.
        backend.addBazarBet(dpId, day(-1), "18:00:00", "Old Bazar", "9", "Single", "Open", 5, "Lose", 0);
        ReportsFragment reports = open(ReportsFragment.class, new Intent(app, ReportsFragment.class));
        LiveOrdersFragment lose = (LiveOrdersFragment) reports.pagerAdapter.fragments.get(1);
        waitFor(() -> lose.getView() != null);

        // Nothing lost today
        lose.searchButton.performClick();
        waitFor(() -> lose.adapter != null);
        assertEquals(0, lose.adapter.getItemCount());
        assertEquals(View.VISIBLE, lose.emptyText.getVisibility());
        assertEquals("No Data Found", lose.emptyText.getText().toString());

        // Stopping the backend turns the next search into the connection toast, and the loader
        // must still close.
        backend.stop();
        lose.searchButton.performClick();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lose.loader.dialog.isShowing());
    }

    /** The date the given number of days from today, as the screen writes it. */
    private static String day(int offset) {
        // Uses the default locale so the string matches what the screen writes. Example: offset -1
        // gives yesterday.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + offset * DAY));
    }
}
