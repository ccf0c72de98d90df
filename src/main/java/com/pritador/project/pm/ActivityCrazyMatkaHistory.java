package com.pritador.project.pm;

import app.ui.CrazyMatkaHistoryFragment;
import app.ui.CrazyMatkaTransactionFragment;
import app.ui.TabPagerAdapter;
import app.ui.TransactionHistoryFragment;

/**
 * Crazy matka history, opened from the History tab's tile: Win, Lose and Pending tabs, each a
 * dated, paged list of the user's crazy matka bets.
 */
public class ActivityCrazyMatkaHistory extends HistoryTabsActivity {

    @Override
    protected void addTabs(TabPagerAdapter pagerAdapter) {
        // Fragments and titles are added in pairs so the two lists stay index-aligned: the Nth
        // title labels the Nth fragment.
        pagerAdapter.fragments.add(new CrazyMatkaTransactionFragment());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new TransactionHistoryFragment());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new CrazyMatkaHistoryFragment());
        pagerAdapter.titles.add("Pending");
    }
}
