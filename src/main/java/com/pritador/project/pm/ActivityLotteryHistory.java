package com.pritador.project.pm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.ui.LotteryHistoryFragment;
import app.ui.LotteryHistoryFragment2;
import app.ui.LotteryHistoryFragment3;
import app.ui.TabPagerAdapter;

/**
 * Lottery history, opened from the History tab's tile: Win, Loss and My Bid tabs, each a dated,
 * paged list of the user's lottery bets, held as ActivityExchangeHistory holds its tabs.
 */
public class ActivityLotteryHistory extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        w().g();

        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);

        pagerAdapter = new TabPagerAdapter(r());
        // Fragments and titles are added in pairs, in tab order.
        pagerAdapter.fragments.add(new LotteryHistoryFragment3());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new LotteryHistoryFragment());
        pagerAdapter.titles.add("Loss");
        pagerAdapter.fragments.add(new LotteryHistoryFragment2());
        pagerAdapter.titles.add("My Bid");

        // A limit of 2 keeps all three pages alive from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
