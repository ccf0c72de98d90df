package com.pritador.project.pm;

import static com.pritador.project.pm.KingReportsTest.day;
import static com.pritador.project.pm.KingReportsTest.viewTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.ui.DateSelectListenerFive;
import app.ui.LoseHistoryFragment;
import app.ui.PendingFragment;
import app.ui.WinTransactionFragment2;
import app.util.AppUtils;

// a tall screen, so that the lists lay out every row they hold
@Config(qualifiers = "h1200dp")
public class StarlineReportsTest extends AppTestSupport {

    /** DashboardFragment's starline history row sends a plain Intent (that fragment is not built yet). */
    private ActivityStarLineReports openReports() {
        return open(ActivityStarLineReports.class, new Intent(app, ActivityStarLineReports.class));
    }

    @Test
    public void eachTabListsTheBetsWithItsStatus() throws Exception {
        String dpId = signIn();
        String today = day(0);
        backend.addStarlineBet(dpId, today, "10:00:00", "Star Morning", "5", "Single Ank", 100, "win", 950);
        backend.addStarlineBet(dpId, today, "11:00:00", "Star Noon", "123", "Single Patti", 10, "win", 1500);
        backend.addStarlineBet(dpId, today, "12:00:00", "Star Noon", "7", "Single Ank", 30, "lose", 0);
        backend.addStarlineBet(dpId, today, "13:00:00", "Star Evening", "44", "Jodi", 25, "pending", 0);
        // A King Bazar win on the same day must stay out of the starline lists.
        backend.addKingBazarBet(dpId, today, "10:00:00", "Morning King", "Single", "Open", 70, "win", 630);

        ActivityStarLineReports reports = openReports();
        // The screen's texts begin with the three tab titles, in pager order.
        assertTrue(texts(reports), texts(reports).startsWith("Win | Lose | Pending | "));

        WinTransactionFragment2 win = (WinTransactionFragment2) reports.pagerAdapter.fragments.get(0);
        waitFor(() -> win.getView() != null);
        win.searchButton.performClick();
        // Only the two starline wins are listed, not the King Bazar one.
        waitFor(() -> win.recyclerView.getChildCount() == 2);
        String rows = viewTexts(win.recyclerView);
        // The newest bet comes first, so the 11:00 row precedes the 10:00 row. Stakes print as
        // decimals, so 10 shows as "10.0".
        assertTrue(rows, rows.startsWith("Today's Bid | Star Noon | 123 | Single Patti | " + today + " | " + today + " 11:00:00 | 10.0 | win | 1500 | 1500 | 0 | "
                + "Today's Bid | Star Morning | 5 | Single Ank | " + today + " | " + today + " 10:00:00 | 100.0 | win | 950 | 950 | 0 | "));
        assertFalse(rows, rows.contains("Morning King"));

        // The pager is moved before the tab's fragment is used, so that the fragment has built its
        // view.
        reports.viewPager.setCurrentItem(1);
        LoseHistoryFragment lose = (LoseHistoryFragment) reports.pagerAdapter.fragments.get(1);
        lose.searchButton.performClick();
        waitFor(() -> lose.transactionList.getChildCount() == 1);
        assertTrue(viewTexts(lose.transactionList), viewTexts(lose.transactionList).contains("Star Noon | 7 | Single Ank | "));

        reports.viewPager.setCurrentItem(2);
        PendingFragment pending = (PendingFragment) reports.pagerAdapter.fragments.get(2);
        pending.searchIcon.performClick();
        waitFor(() -> pending.recyclerView.getChildCount() == 1);
        assertTrue(viewTexts(pending.recyclerView), viewTexts(pending.recyclerView).contains("Star Evening | 44 | Jodi | "));
    }

    @Test
    public void theFromDateWidensTheRange() throws Exception {
        String dpId = signIn();
        // A bet dated yesterday lies outside the default range, so the first search must come back
        // empty.
        backend.addStarlineBet(dpId, day(-1), "18:00:00", "Star Evening", "3", "Single Ank", 20, "lose", 0);
        ActivityStarLineReports reports = openReports();
        reports.viewPager.setCurrentItem(1);
        LoseHistoryFragment lose = (LoseHistoryFragment) reports.pagerAdapter.fragments.get(1);
        waitFor(() -> lose.getView() != null);

        lose.searchButton.performClick();
        // A non-null adapter marks the reply as applied. An empty list shows emptyInfoText.
        waitFor(() -> lose.adapter != null);
        assertEquals(0, lose.adapter.getItemCount());
        assertEquals(View.VISIBLE, lose.emptyInfoText.getVisibility());

        // the from date opens its calendar alone; the day picked there is the new start
        lose.fromDateText.performClick();
        assertEquals(View.VISIBLE, lose.fromDatePicker.getVisibility());
        assertEquals(View.GONE, lose.toDatePicker.getVisibility());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calling the listener directly stands in for a tap on the calendar. The month is
        // zero-based, exactly as Calendar.MONTH gives it.
        new DateSelectListenerFive(lose).onSelectedDayChange(lose.fromDatePicker,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(day(-1), lose.fromDateText.getText().toString());
        assertEquals(View.GONE, lose.fromDatePicker.getVisibility());
        lose.searchButton.performClick();
        waitFor(() -> lose.transactionList.getChildCount() == 1);
        assertTrue(viewTexts(lose.transactionList), viewTexts(lose.transactionList).startsWith("Yesterday's Bid | Star Evening | 3 | "));
        assertEquals(View.GONE, lose.emptyInfoText.getVisibility());
    }

    @Test
    public void withoutTheUsersIdNothingIsAsked() throws Exception {
        signIn();
        // Once sp_emp_id is gone, the search stops at the toast, and no progress dialog is left
        // showing.
        AppUtils.getPreferences(app).edit().remove("sp_emp_id").commit();
        ActivityStarLineReports reports = openReports();
        WinTransactionFragment2 win = (WinTransactionFragment2) reports.pagerAdapter.fragments.get(0);
        waitFor(() -> win.getView() != null);
        win.searchButton.performClick();
        assertEquals("ID Not Found!", ShadowToast.getTextOfLatestToast());
        assertFalse(win.progressDialog.dialog.isShowing());
    }
}
