package com.pritador.project.pm;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.ui.TabPagerAdapter;

/**
 * A bet history screen opened from the History tab's tile: its three tabs in a pager, held as
 * ActivityExchangeHistory holds its tabs. Each screen names its tabs.
 */
public abstract class HistoryTabsActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        // The theme must supply an action bar, or this call throws.
        getSupportActionBar().hide();

        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tabs are added before the adapter is set, so the pager and tab strip see all of them at
        // once.
        addTabs(pagerAdapter);

        // A limit of 2 keeps all three pages alive from any position.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter: setupWithViewPager takes the tab titles from the adapter the
        // pager holds.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Adds the family's fragments and their titles in pairs, in tab order. */
    protected abstract void addTabs(TabPagerAdapter pagerAdapter);
}
