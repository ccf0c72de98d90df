package com.pritador.project.pm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.ui.TabPagerAdapter3;

/**
 * Live casino history, opened from DashboardFragment's casino row: Won, Cancel and My Bid tabs
 * (TabPagerAdapter3). The IS_SSG_ENABLE extra, false when absent, goes to each tab and chooses
 * the SSG or the WAC history endpoint.
 */
public class ActivityGameHistory extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter3 pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_history);
        getSupportActionBar().hide();

        tabLayout = findViewById(R.id.tablayout_game_history);
        viewPager = findViewById(R.id.viewpager_game_history);

        pagerAdapter = new TabPagerAdapter3(getSupportFragmentManager(), getIntent().getBooleanExtra("IS_SSG_ENABLE", false));
        // Titles in the adapter's tab order: won, cancelled, bids.
        pagerAdapter.titles.add("Won");
        pagerAdapter.titles.add("Cancel");
        pagerAdapter.titles.add("My Bid");

        // With three pages, a limit of 2 keeps every tab's fragment alive while switching between
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // This comes after setAdapter because the tabs take their labels from the adapter's
        // titles. Those titles must be in place before this call.
        tabLayout.setupWithViewPager(viewPager);
    }
}
