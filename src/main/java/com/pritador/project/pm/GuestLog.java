/*
 * Runs a four-page intro pager whose dot row marks the current page, with a next button that
 * advances and a skip link that leaves early. On the last page the button reads "start" and the
 * skip link is hidden; pressing it there, or pressing skip on any page, opens Sign_Up and finishes
 * this activity, so back does not return here.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.LayoutPagerAdapter;

import com.pritador.game.seven.R;

public class GuestLog extends AppCompatActivity {

    /**
     * The order of these layouts is the page order, and its length decides the last page and the
     * dot count.
     */
    public int[] layoutIds = {
            R.layout.first_layout,
            R.layout.second_layout,
            R.layout.third_layout,
            R.layout.four_layout
    };

    public static final int START_INDEX = 0;

    public LayoutPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public ImageView[] dots;
    public Button nextButton;
    public TextView skipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_log);

        getSupportActionBar().hide();
        nextButton = findViewById(R.id.next_b);
        skipText = findViewById(R.id.skip_tv);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new LayoutPagerAdapter(layoutIds, this);
        viewPager.setAdapter(pagerAdapter);
        dotsLayout = findViewById(R.id.pager_dots);
        // Called directly because the page-change listener fires only when the page changes, not
        // for the first page.
        updateDots(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                // With four layouts, position 3 is the last page and turns next into start.
                if (position == layoutIds.length - 1) {
                    nextButton.setText("start");
                    skipText.setVisibility(View.GONE);
                } else {
                    nextButton.setText("next");
                    skipText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From page 3, nextItem is 4, which is not below the length 4, so Sign_Up opens
                // instead of scrolling.
                final int nextItem = viewPager.getCurrentItem() + 1;
                if (nextItem < layoutIds.length) {
                    viewPager.setCurrentItem(nextItem);
                } else {
                    startActivity(new Intent(GuestLog.this, Sign_Up.class));
                    finish();
                }
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuestLog.this, Sign_Up.class));
                finish();
            }
        });
    }

    /**
     * Rebuilds every dot on each call, so the dots array always matches layoutIds and only the
     * index dot gets the active drawable.
     */
    public final void updateDots(int index) {
        if (dotsLayout != null) dotsLayout.removeAllViews();
        dots = new ImageView[layoutIds.length];
        for (int i = 0; i < layoutIds.length; i++) {
            dots[i] = new ImageView(this);
            if (i == index) {
                dots[i].setImageDrawable(getDrawable(R.drawable.active_dotts));
            } else {
                dots[i].setImageDrawable(getDrawable(R.drawable.default_dots));
            }
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so the dots are spaced 24 px on each side regardless of
            // screen density.
            layout.setMargins(24, 0, 24, 0);
            dotsLayout.addView(dots[i], layout);
        }
    }
}
