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
import java.util.Date;
import java.util.Locale;

import app.ui.KingWinFragment;
import app.ui.LoseHistoryFragment2;
import app.ui.PendingTransactionFragment;

// a tall screen, so that the lists lay out every row they hold
@Config(qualifiers = "h1200dp")
public class KingReportsTest extends AppTestSupport {

    /** DashboardFragment's king history row sends a plain Intent (that fragment is not built yet). */
    private ActivityKingGameReports openReports() {
        // The screen is opened the way that row opens it, with no extras, so the fragments fall
        // back to their own defaults.
        return open(ActivityKingGameReports.class, new Intent(app, ActivityKingGameReports.class));
    }

    /**
     * Six bets cover every status. The Win tab should show only today's two king bazar wins, and
     * each other tab only its one matching bet.
     */
    @Test
    public void eachTabListsTheBetsWithItsStatus() throws Exception {
        String dpId = signIn();
        String today = day(0);
        backend.addKingBazarBet(dpId, today, "10:00:00", "Morning King", "Single", "Open", 100, "win", 900);
        backend.addKingBazarBet(dpId, today, "11:00:00", "Night King", "Jodi", "Close", 50, "win", 4500);
        backend.addKingBazarBet(dpId, day(-1), "09:00:00", "Morning King", "Single", "Open", 20, "win", 180);
        backend.addKingBazarBet(dpId, today, "12:00:00", "Morning King", "Patti", "Open", 30, "lose", 0);
        backend.addKingBazarBet(dpId, today, "12:30:00", "Night King", "Single", "Close", 40, "pending", 0);
        // This starline win has the same day and status as the king wins, so its absence below
        // shows the Win tab reads king bazar bets only.
        backend.addStarlineBet(dpId, today, "10:00:00", "Star Morning", "Single", "Single Ank", 70, "win", 630);

        ActivityKingGameReports reports = openReports();
        // The tab titles come in pager order. The fragments.get(0), get(1) and get(2) casts below
        // rely on that order.
        assertTrue(texts(reports), texts(reports).startsWith("Win | Lose | Pending | "));

        // Win: today's two wins, newest first; yesterday's and the starline win stay out
        KingWinFragment win = (KingWinFragment) reports.pagerAdapter.fragments.get(0);
        // fromDateView and searchIcon can only be used once the fragment's view has been created.
        waitFor(() -> win.getView() != null);
        assertEquals(today, win.fromDateView.getText().toString());
        win.searchIcon.performClick();
        waitFor(() -> win.recyclerView.getChildCount() == 2);
        String rows = viewTexts(win.recyclerView);
        // The Night King bet at 11:00 comes before the Morning King bet at 10:00, so rows run
        // newest first. The stake is shown as a decimal, for example 50.0.
        assertTrue(rows, rows.startsWith("Today's Bid | Night King | Jodi | Close | " + today + " | " + today + " 11:00:00 | 50.0 | win | 4500 | 4500 | 0 | "
                + "Today's Bid | Morning King | Single | Open | " + today + " | " + today + " 10:00:00 | 100.0 | win | 900 | 900 | 0 | "));
        assertFalse(rows, rows.contains("Star Morning"));
        assertEquals(View.GONE, win.liveOrdersInfo.getVisibility());

        reports.viewPager.setCurrentItem(1);
        LoseHistoryFragment2 lose = (LoseHistoryFragment2) reports.pagerAdapter.fragments.get(1);
        lose.searchIcon.performClick();
        // Exactly one row is expected, because the pending bet and the wins must not appear here.
        waitFor(() -> lose.historyList.getChildCount() == 1);
        assertTrue(viewTexts(lose.historyList), viewTexts(lose.historyList).contains("Morning King | Patti | Open | "));

        reports.viewPager.setCurrentItem(2);
        PendingTransactionFragment pending = (PendingTransactionFragment) reports.pagerAdapter.fragments.get(2);
        pending.searchIcon.performClick();
        waitFor(() -> pending.recyclerView.getChildCount() == 1);
        assertTrue(viewTexts(pending.recyclerView), viewTexts(pending.recyclerView).contains("Night King | Single | Close | "));
    }

    @Test
    public void pendingBetsComeTenAPage() throws Exception {
        String dpId = signIn();
        // Bet i is placed at i minutes past ten with a stake of i, so a later bet also has a
        // larger number in its title.
        for (int i = 1; i <= 12; i++) {
            backend.addKingBazarBet(dpId, day(0), String.format(Locale.US, "10:%02d:00", i), "Bazar " + i, "Single", "Open", i, "pending", 0);
        }
        ActivityKingGameReports reports = openReports();
        PendingTransactionFragment pending = (PendingTransactionFragment) reports.pagerAdapter.fragments.get(2);
        waitFor(() -> pending.getView() != null);

        pending.searchIcon.performClick();
        // The adapter exists only after the first page has arrived. Twelve bets with ten to a page
        // give a full first page.
        waitFor(() -> pending.adapter != null && pending.adapter.getItemCount() == 10);
        // The first page starts with the newest bet (10:12), so it holds Bazar 12 down to Bazar 3.
        assertEquals("Bazar 12", pending.entries.get(0).bazar_title);
        assertEquals(View.VISIBLE, pending.nextButton.getVisibility());
        assertEquals(View.GONE, pending.prevButton.getVisibility());

        pending.nextButton.performClick();
        // The second page holds the remaining 12 - 10 = 2 bets, Bazar 2 and then Bazar 1. The last
        // page has no Next button.
        waitFor(() -> pending.adapter.getItemCount() == 2);
        assertEquals("Bazar 2", pending.entries.get(0).bazar_title);
        assertEquals(View.GONE, pending.nextButton.getVisibility());
        assertEquals(View.VISIBLE, pending.prevButton.getVisibility());

        pending.prevButton.performClick();
        waitFor(() -> pending.adapter.getItemCount() == 10);
        assertEquals("Bazar 12", pending.entries.get(0).bazar_title);
        assertEquals(View.GONE, pending.prevButton.getVisibility());
    }

    @Test
    public void noBackendSaysSo() throws Exception {
        signIn();
        ActivityKingGameReports reports = openReports();
        KingWinFragment win = (KingWinFragment) reports.pagerAdapter.fragments.get(0);
        waitFor(() -> win.getView() != null);
        // The backend stops only after the fragment is up, so the failure comes from the search
        // tap and not from opening the screen.
        backend.stop();
        win.searchIcon.performClick();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed call must also close the loading dialog.
        assertFalse(win.loadingDialog.dialog.isShowing());
        assertEquals(0, win.recyclerView.getChildCount());
    }

    /** The date the given number of days from today, as the screen writes it. */
    static String day(int offset) {
        // The L keeps the product a long. An offset of -1 moves back 86,400,000 ms, one day, and
        // the pattern matches the date the screen prints.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Every visible text under the view, in order. */
    static String viewTexts(View view) {
        StringBuilder out = new StringBuilder();
        // Views that are hidden or gone are skipped together with all their children.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are left out, so assertions never see an empty field between two
            // separators.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append(" | ");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(viewTexts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
