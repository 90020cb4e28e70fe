/*
 * Builds a full-screen screen with four tabs (Portrait, Festival, Trending, premium) that share
 * one ViewPager. The pager's page count is taken from the tab count. Two listeners keep tabs and
 * pager in step: swiping pages selects the matching tab, and selecting a tab moves the pager. The
 * fragment for the second page comes from festivalTab, so a subclass can supply a different page
 * there.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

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
import unnamed.FestivalFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.PortraitFragment;
import unnamed.PremiumFragment;
import unnamed.QuoteRequestHelper;
import unnamed.TrendingFragment;

public class Category_Portrait_PhotoFrame extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;
        public Context context;
        public QuoteRequestHelper apiHelper;
        public SectionsPagerAdapter(Context context,FragmentManager fm, int pageCount) {
            super(fm);
            this.context = context;
            this.apiHelper = new QuoteRequestHelper(getApplicationContext());
            this.pageCount = pageCount;
        }


        @Override
        public Fragment getItem(int position) {

            // Positions follow the order the tabs are added in onCreate. Position 1 calls
            // festivalTab on the enclosing activity instead of building a fragment here.
            switch (position) {
                case 0:
                    return  new PortraitFragment();
                case 1:
                    return  festivalTab();
                case 2:
                        return new TrendingFragment();
                case 3:
                    return  new PremiumFragment();

                // With four tabs, getCount is 4, so the pager only asks for positions 0 to 3. A
                // tab added in onCreate needs a matching case here.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pageCount;
        }



    }
    /** The festival tab's page; Category_Landscape_PhotoFrame gives its own. */
    public Fragment festivalTab() {
        return new FestivalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryall);
        // Hides the status bar for this window while the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AppUtils.shouldShowAds(Category_Portrait_PhotoFrame.this)) {
            AdHelper.loadAd(Category_Portrait_PhotoFrame.this);
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText("Portrait"));
        tabLayout.addTab(tabLayout.newTab().setText("Festival"));
        tabLayout.addTab(tabLayout.newTab().setText("Trending"));
        tabLayout.addTab(tabLayout.newTab().setText("premium"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The four addTab calls above run first, so the count passed here is 4.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this,getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 4 is more than the three other pages, so every fragment stays created once it
        // has been loaded.
        viewPager.setOffscreenPageLimit(4);

        // Only selection moves the pager. Unselect and reselect are ignored, so tapping the
        // current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
