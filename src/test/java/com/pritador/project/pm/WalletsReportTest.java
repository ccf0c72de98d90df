package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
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

import app.ui.CalendarDateListener3;
import app.ui.FundRequestAdapter;
import app.ui.FundRequestFragment;
import app.ui.FundRequestToDateListener;
import app.ui.HistoryFundsFragment;

// a tall screen, so that the lists lay out every row they hold
@Config(qualifiers = "h1200dp")
public class WalletsReportTest extends AppTestSupport {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. day(n) moves the clock by n of
     * these, not by calendar days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void showsTheBalanceTheStatementAndTheRequests() throws Exception {
        String dpId = signIn();
        String today = day(0);
        // The balance label shows main plus bonus, 1500 + 250 = 1750, and the screen is awaited on
        // that figure.
        backend.setWallet(dpId, 1500, 250);
        // Dated yesterday, so the default range of today to today must leave it out.
        backend.addStatementEntry(dpId, day(-1), "18:00:00", "Old Deposit", "-", 300, 0);
        backend.addStatementEntry(dpId, today, "10:15:00", "Fund Deposit", "-", 1000, 0);
        backend.addStatementEntry(dpId, today, "11:30:00", "Bid Placed", "Kalyan", 0, 50);
        // Approved, so the allotted amount is the whole 1000. The pending withdrawal below gets 0.
        backend.addFundRequest(dpId, today, "10:00:00", "Deposit", 1000, "Approved", "UPI", "Paid by UPI");
        backend.addFundRequest(dpId, today, "12:00:00", "Withdraw", 500, "Pending", "Bank", "To my bank");

        // ProfileFragment's and DashboardFragment's wallet rows send a plain Intent
        WalletsReport report = open(WalletsReport.class, new Intent(app, WalletsReport.class));
        waitFor(() -> report.walletText.getText().toString().equals("1750"));
        assertTrue(texts(report), texts(report).contains("Account Statement | Requests | "));

        // Account Statement: today's rows, newest first; the search icon loads them
        HistoryFundsFragment statement = (HistoryFundsFragment) report.pagerAdapter.fragments.get(0);
        waitFor(() -> statement.getView() != null);
        assertEquals(today, statement.fromDateText.getText().toString());
        assertEquals(today, statement.toDateText.getText().toString());
        statement.searchIcon.performClick();
        // Two children: today's two rows, without yesterday's.
        waitFor(() -> statement.historyList.getChildCount() == 2);
        String rows = texts(statement.historyList);
        assertTrue(rows, rows.startsWith(today + " | 11:30:00 | Bid Placed | Kalyan | 0.0 | 50.0 | 0 | "
                + today + " | 10:15:00 | Fund Deposit | - | 1000.0 | 0.0 | 0 | "));
        assertFalse(rows, rows.contains("Old Deposit"));
        assertEquals(View.GONE, statement.emptyText.getVisibility());
        // Two rows are fewer than a page of ten, so there is no next page.
        assertEquals(View.GONE, statement.nextButton.getVisibility());

        // Requests: the user's mobile and the app name, then the requests with deposits in green
        report.viewPager.setCurrentItem(1);
        FundRequestFragment requests = (FundRequestFragment) report.pagerAdapter.fragments.get(1);
        waitFor(() -> requests.getView() != null);
        assertEquals("9876543210", requests.mobileText.getText().toString());
        assertEquals("PM Games", requests.appNameText.getText().toString());
        requests.searchIcon.performClick();
        waitFor(() -> requests.recyclerView.getChildCount() == 2);
        String requestRows = texts(requests.recyclerView);
        // The leading number is the request id. Ids 1 and 2 hold only while these are the first
        // requests this backend has taken. The withdrawal, added last on the same date, comes
        // first.
        assertTrue(requestRows, requestRows.startsWith("2 | " + today + " | 12:00:00 | Withdraw | 500.0 | Pending | Bank | 0 | To my bank | "
                + "1 | " + today + " | 10:00:00 | Deposit | 1000.0 | Approved | UPI | 1000 | Paid by UPI | "));
        FundRequestAdapter.FundRequestViewHolder withdraw =
                (FundRequestAdapter.FundRequestViewHolder) requests.recyclerView.findViewHolderForAdapterPosition(0);
        FundRequestAdapter.FundRequestViewHolder deposit =
                (FundRequestAdapter.FundRequestViewHolder) requests.recyclerView.findViewHolderForAdapterPosition(1);
        // Positions 0 and 1 follow the row order asserted above: red for the withdrawal, green for
        // the deposit.
        assertEquals(Color.parseColor("#e52d2b"), withdraw.typeText.getCurrentTextColor());
        assertEquals(Color.parseColor("#25AA31"), deposit.typeText.getCurrentTextColor());
        assertEquals(View.GONE, requests.emptyInfoText.getVisibility());
    }

    @Test
    public void pagesTheStatementTenRowsAtATime() throws Exception {
        String dpId = signIn();
        // Twelve rows on one date, at 10:01 to 10:12. Each is named by its number, so a name tells
        // its place.
        for (int i = 1; i <= 12; i++) {
            backend.addStatementEntry(dpId, day(0), String.format(Locale.US, "10:%02d:00", i), "Entry " + i, "-", i, 0);
        }
        WalletsReport report = open(WalletsReport.class, new Intent(app, WalletsReport.class));
        HistoryFundsFragment statement = (HistoryFundsFragment) report.pagerAdapter.fragments.get(0);
        waitFor(() -> statement.getView() != null);

        statement.searchIcon.performClick();
        // The first page holds ten rows, Entry 12 down to Entry 3.
        waitFor(() -> statement.historyAdapter != null && statement.historyAdapter.getItemCount() == 10);
        assertEquals("Entry 12", statement.fundsList.get(0).getParticular());
        assertEquals(View.VISIBLE, statement.nextButton.getVisibility());
        assertEquals(View.GONE, statement.previousButton.getVisibility());

        statement.nextButton.performClick();
        // The second page holds the remaining 12 − 10 = 2 rows.
        waitFor(() -> statement.historyAdapter.getItemCount() == 2);
        assertEquals("Entry 2", statement.fundsList.get(0).getParticular());
        assertEquals("Entry 1", statement.fundsList.get(1).getParticular());
        assertEquals(View.GONE, statement.nextButton.getVisibility());
        assertEquals(View.VISIBLE, statement.previousButton.getVisibility());

        statement.previousButton.performClick();
        // Going back reloads the first page, which again starts at Entry 12.
        waitFor(() -> statement.historyAdapter.getItemCount() == 10);
        assertEquals("Entry 12", statement.fundsList.get(0).getParticular());
        assertEquals(View.GONE, statement.previousButton.getVisibility());
    }

    @Test
    public void theChosenDatesBoundTheLists() throws Exception {
        String dpId = signIn();
        backend.addStatementEntry(dpId, day(-1), "18:00:00", "Old Deposit", "-", 300, 0);
        backend.addStatementEntry(dpId, day(0), "10:15:00", "Fund Deposit", "-", 1000, 0);
        backend.addFundRequest(dpId, day(0), "10:00:00", "Deposit", 1000, "Approved", "UPI", "Paid by UPI");
        WalletsReport report = open(WalletsReport.class, new Intent(app, WalletsReport.class));
        HistoryFundsFragment statement = (HistoryFundsFragment) report.pagerAdapter.fragments.get(0);
        FundRequestFragment requests = (FundRequestFragment) report.pagerAdapter.fragments.get(1);
        waitFor(() -> statement.getView() != null && requests.getView() != null);

        // The from date opens its calendar alone; the day picked there is the new start
        statement.fromDateText.performClick();
        assertEquals(View.VISIBLE, statement.fromCalendar.getVisibility());
        assertEquals(View.GONE, statement.toCalendar.getVisibility());
        // Built with the same DAY step as day(-1), so both name the same date.
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(System.currentTimeMillis() - DAY);
        // The month is passed zero-based, as Calendar.MONTH gives it and as CalendarView passes it
        // to this listener.
        new CalendarDateListener3(statement).onSelectedDayChange(statement.fromCalendar,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(day(-1), statement.fromDateText.getText().toString());
        assertEquals(View.GONE, statement.fromCalendar.getVisibility());
        statement.searchIcon.performClick();
        // With the range starting yesterday, both rows fall inside it.
        waitFor(() -> statement.historyList.getChildCount() == 2);
        assertTrue(texts(statement.historyList).contains("Old Deposit"));

        // A range that ends before today's request shows the empty text
        report.viewPager.setCurrentItem(1);
        requests.toDateText.performClick();
        assertEquals(View.VISIBLE, requests.toCalendar.getVisibility());
        // A to date of yesterday ends before today's only request.
        new FundRequestToDateListener(requests).onSelectedDayChange(requests.toCalendar,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(day(-1), requests.toDateText.getText().toString());
        requests.searchIcon.performClick();
        // Waits for the adapter, not for a row count, because an empty list never gives a child to
        // wait for.
        waitFor(() -> requests.adapter != null);
        assertEquals(0, requests.adapter.getItemCount());
        assertEquals(View.VISIBLE, requests.emptyInfoText.getVisibility());
        assertEquals("No Data Found", requests.emptyInfoText.getText().toString());
    }

    @Test
    public void noBackendKeepsTheBalanceAtZeroAndSaysSo() throws Exception {
        signIn();
        // Stopped before the screen opens, so its first wallet call already fails.
        backend.stop();
        WalletsReport report = open(WalletsReport.class, new Intent(app, WalletsReport.class));
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // The balance keeps its initial text, written as a double.
        assertEquals("0.0", report.walletText.getText().toString());
    }

    /** The date the given number of days from today, as the screen writes it. */
    private static String day(int offset) {
        // offset * DAY is a long product because DAY is long. For example, day(-1) is now −
        // 86,400,000 ms in the default zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + offset * DAY));
    }
}
