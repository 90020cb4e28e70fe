/*
 * Shows four photo-frame categories as tabs over a ViewPager, with one fragment behind each tab.
 * The nested SquareFramePagerAdapter maps page positions 0 to 3 to fragments in the same order as
 * the tabs. Its page count is the tab count passed to it, so the tabs must be added before the
 * adapter is built. A page-change listener on the pager and a selection listener on the tab bar
 * keep tabs and pages in step.
 */
package com.dream.photography.DslrCamera.Square_Frame.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.DslrCamera.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdHelper;
import unnamed.AppUtils;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.FestivalFragment;
import unnamed.PremiumFragment;
import unnamed.QuoteRequestHelper;
import unnamed.SquareFragment;
import unnamed.TrendingFragment;

public class Category_Square_PhotoFrame extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * An inner (non-static) class, so it can reach the enclosing activity's application context
     * when it creates its helper.
     */
    public class SquareFramePagerAdapter extends FragmentPagerAdapter {
        public Context context;
        public QuoteRequestHelper helper;
        public int tabCount;

        public SquareFramePagerAdapter(Context context, FragmentManager fragmentManager, int tabCount) {
            super(fragmentManager);
            this.context = context;
            this.helper = new QuoteRequestHelper(Category_Square_PhotoFrame.this.getApplicationContext());
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new SquareFragment();
            }
            if (position == 1) {
                return new FestivalFragment();
            }
            if (position == 2) {
                return new TrendingFragment();
            }

            // Any position outside 0 to 3 returns null, so tabCount must not be larger than 4.
            if (position != 3) {
                return null;
            }
            return new PremiumFragment();
        }

        @Override
        public int getCount() {
            // The count is the value passed at construction and is not read again from the tab
            // bar.
            return this.tabCount;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category_square_photo_frame);
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Category_Square_PhotoFrame.this.finish();
            }
        });
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Square"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Festival"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Trending"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("premium"));
        // The tabs share the bar's width.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // getTabCount() is 4 here, because the four addTab calls have already run.
        SquareFramePagerAdapter squareFramePagerAdapter = new SquareFramePagerAdapter(this, getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(squareFramePagerAdapter);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        // With four pages the farthest one is 3 positions away, so a limit of 4 keeps every page
        // alive.
        this.viewPager.setOffscreenPageLimit(4);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager; the page-change listener above handles the other
                // direction.
                Category_Square_PhotoFrame.this.viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }
}
