/*
 * Shows quote pages grouped into eight language tabs and keeps a TabLayout and a ViewPager in step
 * in both directions. onCreate adds the tabs first and then sizes the pager adapter from the tab
 * count, so the tabs must exist before the adapter is made. Swiping a page updates the selected
 * tab through the page-change listener, and tapping a tab moves the pager through the selection
 * listener. The back button closes the activity.
 */
package com.dream.photography.DslrCamera.Quotes;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.DslrCamera.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.QuotesPagerAdapter;

public class cat_Quets_activity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cat_quets);
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is requested only when the shared check passes; otherwise no ad call is made.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }

        this.tabLayout = findViewById(R.id.tablayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout.addTab(this.tabLayout.newTab().setText("English"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Hindi"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Gujarati"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Bengali"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Telugu"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Tamil"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Urdu"));
        this.tabLayout.addTab(this.tabLayout.newTab().setText("Kannada"));
        // GRAVITY_FILL makes the tabs share the bar's width.
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The count is read after all eight addTab calls have run, so the adapter is given 8
        // pages; a tab added later would not change this number.
        QuotesPagerAdapter quotesPagerAdapter = new QuotesPagerAdapter(this, getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(quotesPagerAdapter);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        // The pager keeps this many pages alive on each side of the current one. With eight pages,
        // the farthest page is 7 positions away, so a limit of 8 keeps every page alive when
        // switching tabs.
        this.viewPager.setOffscreenPageLimit(8);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position is also its page index, because tabs and pages share the same
                // count and order.
                cat_Quets_activity.this.viewPager.setCurrentItem(tab.getPosition());
            }
        });
        findViewById(R.id.btn_back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cat_Quets_activity.this.finish();
            }
        });
    }
}
