package com.pritador.project.pm;

import app.ui.LoseHistoryFragment;
import app.ui.PendingFragment;
import app.ui.TabPagerAdapter;
import app.ui.WinTransactionFragment2;

/**
 * Bet history of the starline games, opened from DashboardFragment's starline history row: Win,
 * Lose and Pending tabs, each a dated, paged list of the user's bets.
 */
public class ActivityStarLineReports extends HistoryTabsActivity {

    @Override
    protected void addTabs(TabPagerAdapter pagerAdapter) {
        // Each title follows its fragment, which keeps both lists aligned in Win, Lose, Pending
        // order.
        pagerAdapter.fragments.add(new WinTransactionFragment2());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new LoseHistoryFragment());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new PendingFragment());
        pagerAdapter.titles.add("Pending");
    }
}
