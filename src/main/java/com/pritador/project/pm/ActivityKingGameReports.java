package com.pritador.project.pm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.ui.KingWinFragment;
import app.ui.LoseHistoryFragment2;
import app.ui.PendingTransactionFragment;
import app.ui.TabPagerAdapter;

/**
 * Bet history of the king bazars, opened from DashboardFragment's king history row: Win, Lose and
 * Pending tabs, each a dated, paged list of the user's bets.
 */
public class ActivityKingGameReports extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_reports);
        w().g();

        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);

        pagerAdapter = new TabPagerAdapter(r());
        // Fragments and titles are added in pairs, in tab order.
        pagerAdapter.fragments.add(new KingWinFragment());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new LoseHistoryFragment2());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new PendingTransactionFragment());
        pagerAdapter.titles.add("Pending");

        // A limit of 2 keeps all three pages alive from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
