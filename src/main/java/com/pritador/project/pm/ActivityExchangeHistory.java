/*
 * Shows three history tabs, Win, Loss and My Bid in that order, in a ViewPager linked to a
 * TabLayout. setupTabs builds a new adapter with new fragments on every call. The refresh image
 * calls it again, so pressing it swaps in three new fragment instances.
 */
package com.pritador.project.pm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.ui.ExchangeHistoryFragment;
import app.ui.ExchangeHistoryFragment2;
import app.ui.ExchangeHistoryFragment3;
import app.ui.TabPagerAdapter;

public class ActivityExchangeHistory extends BaseActivity {
    
    public TabLayout tabLayout;
    public ViewPager viewPager;
    
    public static final int INITIAL_TAB = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_history_activity_layout);
        
        getSupportActionBar().hide();
        
        initViews();
        setupTabs();
    }
    
    private void initViews() {
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        
        // Handle refresh button
        ImageView refreshButton = findViewById(R.id.dash_report_update);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupTabs();
            }
        });
    }
    
    /**
     * Fragments and titles are appended in pairs in the same order, Win first at index 0.
     */
    public final void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        
        ExchangeHistoryFragment2 winFragment = new ExchangeHistoryFragment2();
        adapter.fragments.add(winFragment);
        adapter.titles.add("Win");
        
        ExchangeHistoryFragment3 lossFragment = new ExchangeHistoryFragment3();
        adapter.fragments.add(lossFragment);
        adapter.titles.add("Loss");
        
        ExchangeHistoryFragment myBidFragment = new ExchangeHistoryFragment();
        adapter.fragments.add(myBidFragment);
        adapter.titles.add("My Bid");
        
        adapter.notifyDataSetChanged();
        
        // With three pages, a limit of 2 keeps every page alive: from page 0 it reaches pages 1
        // and 2.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    
    /**
     * Closes the screen with finish.
     */
    public void back(View view) {
        finish();
    }
}
