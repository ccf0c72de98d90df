package com.pritador.project.pm;

import app.ui.KingWinFragment;
import app.ui.LoseHistoryFragment2;
import app.ui.PendingTransactionFragment;
import app.ui.TabPagerAdapter;

/**
 * Bet history of the king bazars, opened from DashboardFragment's king history row: Win, Lose and
 * Pending tabs, each a dated, paged list of the user's bets.
 */
public class ActivityKingGameReports extends HistoryTabsActivity {

    @Override
    protected void addTabs(TabPagerAdapter pagerAdapter) {
        // Fragment and title are added in pairs, so tab N's label belongs to fragment N.
        pagerAdapter.fragments.add(new KingWinFragment());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new LoseHistoryFragment2());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new PendingTransactionFragment());
        pagerAdapter.titles.add("Pending");
    }
}
