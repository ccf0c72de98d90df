package com.pritador.project.pm;

import app.ui.LotteryHistoryFragment;
import app.ui.LotteryHistoryFragment2;
import app.ui.LotteryHistoryFragment3;
import app.ui.TabPagerAdapter;

/**
 * Lottery history, opened from the History tab's tile: Win, Loss and My Bid tabs, each a dated,
 * paged list of the user's lottery bets.
 */
public class ActivityLotteryHistory extends HistoryTabsActivity {

    @Override
    protected void addTabs(TabPagerAdapter pagerAdapter) {
        // Fragments and titles are added in pairs in Win, Loss, My Bid order, so indexes match.
        pagerAdapter.fragments.add(new LotteryHistoryFragment3());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new LotteryHistoryFragment());
        pagerAdapter.titles.add("Loss");
        pagerAdapter.fragments.add(new LotteryHistoryFragment2());
        pagerAdapter.titles.add("My Bid");
    }
}
