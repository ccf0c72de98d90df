package com.pritador.project.pm;

import app.ui.InstantWarliHistoryFragment;
import app.ui.InstantWarliTransactionFragment;
import app.ui.TabPagerAdapter;
import app.ui.WarliTransactionFragment;

/**
 * Instant worli history, opened from the History tab's tile: Win, Lose and Pending tabs, each a
 * dated, paged list of the user's instant worli bets.
 */
public class ActivityInstantWarliHistory extends HistoryTabsActivity {

    @Override
    protected void addTabs(TabPagerAdapter pagerAdapter) {
        // Each fragment is followed by its title, which keeps both lists index-aligned in Win,
        // Lose, Pending order.
        pagerAdapter.fragments.add(new WarliTransactionFragment());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new InstantWarliHistoryFragment());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new InstantWarliTransactionFragment());
        pagerAdapter.titles.add("Pending");
    }
}
