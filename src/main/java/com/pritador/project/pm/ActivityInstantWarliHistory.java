package com.pritador.project.pm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.ui.InstantWarliHistoryFragment;
import app.ui.InstantWarliTransactionFragment;
import app.ui.TabPagerAdapter;
import app.ui.WarliTransactionFragment;

/**
 * Instant worli history, opened from the History tab's tile: Win, Lose and Pending tabs, each a
 * dated, paged list of the user's instant worli bets, held as ActivityExchangeHistory holds its
 * tabs.
 */
public class ActivityInstantWarliHistory extends BaseActivity {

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
        pagerAdapter.fragments.add(new WarliTransactionFragment());
        pagerAdapter.titles.add("Win");
        pagerAdapter.fragments.add(new InstantWarliHistoryFragment());
        pagerAdapter.titles.add("Lose");
        pagerAdapter.fragments.add(new InstantWarliTransactionFragment());
        pagerAdapter.titles.add("Pending");

        // A limit of 2 keeps all three pages alive from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
