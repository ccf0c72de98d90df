package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ui.dashboard.HistoryFragmentDynamic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import app.ui.CrazyMatkaHistoryFragment;
import app.ui.CrazyMatkaTransactionFragment;
import app.ui.ExchangeHistoryFragment;
import app.ui.ExchangeHistoryFragment2;
import app.ui.ExchangeHistoryFragment3;
import app.ui.InstantWarliHistoryFragment;
import app.ui.InstantWarliTransactionFragment;
import app.ui.LotteryHistoryFragment;
import app.ui.LotteryHistoryFragment2;
import app.ui.LotteryHistoryFragment3;
import app.ui.TransactionHistoryFragment;
import app.ui.WarliTransactionFragment;

// a tall screen, so that the grid and the lists lay out every row they hold
@Config(qualifiers = "h1600dp")
public class HistoryTabTest extends AppTestSupport {
    /**
     * LocalDate.toString gives yyyy-MM-dd, the form typed into the from-date fields below. These
     * are fixed when the class loads, so a run that crosses midnight sees the earlier day.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String THREE_DAYS_AGO = LocalDate.now().minusDays(3).toString();
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    /** The tab hosted as the dashboard's nav host would, for the tile settings alone. */
    private static HistoryFragmentDynamic openTab() {
        // A bare FragmentActivity hosts the tab, so the tab's own tile request is the only backend
        // call it makes.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryFragmentDynamic tab = new HistoryFragmentDynamic();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The signed-in user's dashboard with its History tab chosen in the bottom bar, once its tiles show. */
    @Test
    public void showsTheTilesTheServerSwitchesOn() throws Exception {
        // Deposit History is switched off, so ten of the eleven tiles remain, which the wait below
        // counts.
        backend.setHistoryTab("Deposit History", false);
        startUp();
        HistoryFragmentDynamic tab = openTab();
        waitFor(() -> tab.recyclerView.getChildCount() == 10);
        assertEquals("Live Casino History | Game History | King Bazar History | Starline History | Withdraw History | "
                + "Account Statement | Exchange History | Lottery History | Crazy Matka History | Instant Worli History | ",
                texts(tab.requireActivity()));
        GridLayoutManager grid = (GridLayoutManager) tab.recyclerView.getLayoutManager();
        // Two columns. With ten tiles the tenth, at position 9, completes a row and takes one
        // span.
        assertEquals(2, grid.getSpanCount());
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(9));
    }

    @Test
    public void anOddLastTileFillsTheRow() throws Exception {
        startUp();
        HistoryFragmentDynamic tab = openTab();
        // All eleven tiles show. The eleventh, at position 10, is alone on the last row.
        waitFor(() -> tab.recyclerView.getChildCount() == 11);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) tab.recyclerView.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(9));
        // The lone last tile spans both columns, while position 9 keeps one.
        assertEquals(2, spans.getSpanSize(10));
    }

    @Test
    public void noBackendShowsTheNetworkError() throws Exception {
        startUp();
        // Stopped after startUp, so only the tab's tile request fails.
        backend.stop();
        HistoryFragmentDynamic tab = openTab();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed request leaves no tiles behind.
        assertTrue(tab.tabList.isEmpty());
    }

    @Test
    public void eachTileOpensTheScreenOfItsKind() throws Exception {
        signIn();
        HistoryFragmentDynamic tab = openHistoryTab();
        // The order here need not match the screen's order, because each tile is found by its
        // label.
        List<Object[]> tiles = Arrays.asList(new Object[][]{{"Live Casino History", ActivityGameHistory.class},
                {"Game History", ReportsFragment.class}, {"King Bazar History", ActivityKingGameReports.class},
                {"Starline History", ActivityStarLineReports.class}, {"Account Statement", WalletsReport.class},
                {"Exchange History", ActivityExchangeHistory.class}, {"Lottery History", ActivityLotteryHistory.class},
                {"Crazy Matka History", ActivityCrazyMatkaHistory.class},
                {"Instant Worli History", ActivityInstantWarliHistory.class},
                {"Deposit History", ActivityDepositWithdrawal.class}, {"Withdraw History", WithdrawMoney.class}});
        for (Object[] tile : tiles) {
            // The message names the tile, so a failure shows which tile opened the wrong screen.
            assertEquals(tile[0].toString(), ((Class<?>) tile[1]).getName(), tapTile(tab, (String) tile[0]).getComponent().getClassName());
        }
    }

    @Test
    public void exchangeTabsListTheUsersBets() throws Exception {
        String dpId = signIn();
        // The returned id of this first bet appears in its row on the Win tab.
        String first = backend.addExchangeBet(dpId, "win", TODAY, "10:00:00", "India v Australia", "India", "back", "1.9", 100, 190);
        backend.addExchangeBet(dpId, "win", TODAY, "11:00:00", "England v Pakistan", "England", "lay", "2.1", 200, 420);
        // Won three days ago, so it is listed only once the from-date is moved back.
        backend.addExchangeBet(dpId, "win", THREE_DAYS_AGO, "12:00:00", "Spain v Italy", "Spain", "back", "1.5", 300, 450);
        backend.addExchangeBet(dpId, "los", TODAY, "12:30:00", "Chennai v Mumbai", "Chennai", "back", "1.7", 80, 0);
        // Eleven open bets, one more than a page, so the My Bid tab gets a second page holding one
        // row.
        for (int i = 0; i < 11; i++) {
            backend.addExchangeBet(dpId, "bet", TODAY, "13:00:00", "Match " + i, "Team " + i, "back", "1.8", 50, 0);
        }
        ActivityExchangeHistory history = open(ActivityExchangeHistory.class, tapTile(openHistoryTab(), "Exchange History"));
        assertTrue(texts(history), texts(history).contains("Win | Loss | My Bid | "));

        ExchangeHistoryFragment2 won = tab(history, ExchangeHistoryFragment2.class);
        // Two wins are dated today. The third, older win appears only after the from-date is
        // widened.
        datedRows(won.fromDateEditText, won.ivSearch, won.rvExchangeTransaction, first + " | 190 | credit | win | ");
        ExchangeHistoryFragment3 lost = tab(history, ExchangeHistoryFragment3.class);
        emptyWhenFromIsAfterTo(lost.fromDateText, lost.searchIcon, lost.recyclerView, lost.emptyView);
        ExchangeHistoryFragment bids = tab(history, ExchangeHistoryFragment.class);
        pagedByTen(bids.searchIcon, bids.transactionList, bids.previousButton, bids.nextButton);
    }

    @Test
    public void lotteryTabsListTheUsersTickets() throws Exception {
        String dpId = signIn();
        // The returned id of this first ticket appears in its row on the Win tab.
        String first = backend.addLotteryBet(dpId, "win", TODAY, "10:00:00", 500, "Jackpot");
        backend.addLotteryBet(dpId, "win", TODAY, "11:00:00", 250, "Second prize");
        backend.addLotteryBet(dpId, "win", THREE_DAYS_AGO, "12:00:00", 100, "Third prize");
        // Eleven bids, one more than a page, so the My Bid tab gets a second page of one.
        for (int i = 0; i < 11; i++) {
            backend.addLotteryBet(dpId, "bet", TODAY, "13:00:00", 20, "Ticket " + i);
        }
        ActivityLotteryHistory history = open(ActivityLotteryHistory.class, tapTile(openHistoryTab(), "Lottery History"));
        assertTrue(texts(history), texts(history).contains("Win | Loss | My Bid | "));

        LotteryHistoryFragment3 won = tab(history, LotteryHistoryFragment3.class);
        datedRows(won.fromDateText, won.searchButton, won.recyclerView, "500 | Win | Jackpot | " + first + " | ");
        LotteryHistoryFragment lost = tab(history, LotteryHistoryFragment.class);
        emptyWhenFromIsAfterTo(lost.fromDateText, lost.searchButton, lost.historyList, lost.emptyText);
        LotteryHistoryFragment2 bids = tab(history, LotteryHistoryFragment2.class);
        pagedByTen(bids.searchIcon, bids.historyList, bids.previousButton, bids.nextButton);
    }

    @Test
    public void crazyMatkaTabsListTheUsersBets() throws Exception {
        String dpId = signIn();
        // Won bets are "W" and pending ones "P". The returned id of this first bet shows in its
        // row.
        String first = backend.addCrazyMatkaBet(dpId, "W", TODAY, "10:00:00", "Kalyan", 7, 100, 900);
        backend.addCrazyMatkaBet(dpId, "W", TODAY, "11:00:00", "Milan Day", 3, 50, 450);
        backend.addCrazyMatkaBet(dpId, "W", THREE_DAYS_AGO, "12:00:00", "Kalyan", 5, 20, 180);
        for (int i = 0; i < 11; i++) {
            // i % 10 keeps the number below 10 across the eleven pending bets.
            backend.addCrazyMatkaBet(dpId, "P", TODAY, "13:00:00", "Kalyan", i % 10, 10, 0);
        }
        ActivityCrazyMatkaHistory history = open(ActivityCrazyMatkaHistory.class, tapTile(openHistoryTab(), "Crazy Matka History"));
        assertTrue(texts(history), texts(history).contains("Win | Lose | Pending | "));

        CrazyMatkaTransactionFragment won = tab(history, CrazyMatkaTransactionFragment.class);
        datedRows(won.fromDateText, won.searchButton, won.transactionList, "Kalyan | " + first + " | ");
        TransactionHistoryFragment lost = tab(history, TransactionHistoryFragment.class);
        emptyWhenFromIsAfterTo(lost.fromDateText, lost.searchButton, lost.transactionList, lost.emptyText);
        CrazyMatkaHistoryFragment pending = tab(history, CrazyMatkaHistoryFragment.class);
        pagedByTen(pending.searchButton, pending.transactionList, pending.previousButton, pending.nextButton);
    }

    @Test
    public void instantWorliTabsListTheUsersBets() throws Exception {
        String dpId = signIn();
        // Won bets are "W" and pending ones "P". The returned id of this first bet shows in its
        // row.
        String first = backend.addInstantWorliBet(dpId, "W", TODAY, "10:00:00", "Worli 1", 7, 100, 900);
        backend.addInstantWorliBet(dpId, "W", TODAY, "11:00:00", "Worli 2", 3, 50, 450);
        backend.addInstantWorliBet(dpId, "W", THREE_DAYS_AGO, "12:00:00", "Worli 3", 5, 20, 180);
        for (int i = 0; i < 11; i++) {
            backend.addInstantWorliBet(dpId, "P", TODAY, "13:00:00", "Worli 4", i % 10, 10, 0);
        }
        ActivityInstantWarliHistory history = open(ActivityInstantWarliHistory.class, tapTile(openHistoryTab(), "Instant Worli History"));
        assertTrue(texts(history), texts(history).contains("Win | Lose | Pending | "));

        WarliTransactionFragment won = tab(history, WarliTransactionFragment.class);
        datedRows(won.fromDateView, won.searchButton, won.transactionList, "Worli 1 | " + first + " | ");
        InstantWarliHistoryFragment lost = tab(history, InstantWarliHistoryFragment.class);
        emptyWhenFromIsAfterTo(lost.fromDateView, lost.searchButton, lost.transactionList, lost.emptyView);
        InstantWarliTransactionFragment pending = tab(history, InstantWarliTransactionFragment.class);
        pagedByTen(pending.searchButton, pending.transactionList, pending.prevButton, pending.nextButton);
    }

    /** A search lists the two rows dated today (one of them showing these texts); a from-date three days back adds the older one. */
    private static void datedRows(TextView fromDate, View search, RecyclerView list, String shown) throws InterruptedException {
        // The first search uses the tab's default dates, which must list only the two rows dated
        // today.
        search.performClick();
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list), texts(list).contains(shown));
        // Moving the from-date back three days takes in the older won row.
        fromDate.setText(THREE_DAYS_AGO);
        search.performClick();
        waitFor(() -> list.getChildCount() == 3);
    }

    /** A from-date after the to-date lists nothing and says so. */
    private static void emptyWhenFromIsAfterTo(TextView fromDate, View search, RecyclerView list, View emptyText) throws InterruptedException {
        // Tomorrow lies after a to-date of today or earlier, so no row can match.
        fromDate.setText(TOMORROW);
        search.performClick();
        // Waits on the adapter rather than a child count, since an empty result adds no child
        // views to wait for.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, emptyText.getVisibility());
    }

    /** Eleven rows come as a page of ten with Next, then a page of one with Previous. */
    private static void pagedByTen(View search, RecyclerView list, View previous, View next) throws InterruptedException {
        search.performClick();
        // Eleven rows match. The first page holds ten, with Previous hidden and Next shown.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // The adapter is known to be set from the wait above.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
    }
}
