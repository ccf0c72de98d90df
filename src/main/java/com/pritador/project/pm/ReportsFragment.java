package com.pritador.project.pm;

import app.ui.LiveOrdersFragment;
import app.ui.PendingTransactionsFragment;
import app.ui.TabPagerAdapter;
import app.ui.WinHistoryFragment;

/**
 * Bet history of the regular bazars, opened from DashboardFragment's history row: Win, Lose and
 * Pending tabs, each a dated, paged list of the user's bets.
 */
public class ReportsFragment extends HistoryTabsActivity {

    @Override
    protected void addTabs(TabPagerAdapter pagerAdapter) {
        // Fragments and titles pair by index, so add each fragment together with its title. Three
        // tabs match the pager's offscreen limit of 2.
        pagerAdapter.fragments.add(new WinHistoryFragment());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new LiveOrdersFragment());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new PendingTransactionsFragment());
        pagerAdapter.titles.add("Pending");
    }
}
