/*
 * Builds the greeting-card section as a ViewPager of CardCategoryFragment pages, one per category
 * group, with the tab strip bound to the pager. setPages is static so that ALL_Release_Card can
 * build its single-page pager the same way.
 */
package com.dream.photography.DslrCamera.CARD;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.DslrCamera.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdHelper;
import unnamed.AppUtils;

/**
 * The greeting-card section: tabs of daily ("1") and festival ("2") card categories.
 */
public class CARD_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        findViewById(R.id.btn_back1).setOnClickListener(v -> onBackPressed());
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Two titles for two groups: page 0 loads group "1" under "Daily", and page 1 loads group
        // "2" under "Festival".
        setPages(this, viewPager, new String[]{"Daily", "Festival"}, "get_sub_greeting_card_frame", "1", "2");
        // Runs after setPages so the tab layout finds the adapter and takes its tabs from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /** One page of CardCategoryFragment per category group, titled by titles. */
    public static void setPages(AppCompatActivity activity, ViewPager pager, String[] titles, String method, String... groups) {
        // The page count comes from groups, so titles must hold at least groups.length entries for
        // getPageTitle to stay in range.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment whose arguments carry the method and this page's
                // group.
                return CardCategoryFragment.newInstance(method, groups[position]);
            }

            @Override
            public int getCount() {
                return groups.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
