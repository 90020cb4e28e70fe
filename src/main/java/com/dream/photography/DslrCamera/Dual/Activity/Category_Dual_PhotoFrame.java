package com.dream.photography.DslrCamera.Dual.Activity;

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
import unnamed.CategoryFragment2;
import unnamed.DualFrameFestivalFragment;

/**
 * Dual photo frames, opened from Home: daily and festival frame categories in tabs. A category
 * opens Images_Dual_PhotoFrame.
 */
public class Category_Dual_PhotoFrame extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoryall);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        addPages();
    }

    /** The tabs of this section; Category_Photo_Cut, the same screen, has its own. */
    public void addPages() {
        setPages(this, viewPager, tabLayout, new String[]{"Dual", "Festival"}, CategoryFragment2.class, DualFrameFestivalFragment.class);
    }

    /** One tab per title and, in the pager, a new fragment of the class at its place; tabs and pages follow each other. */
    @SafeVarargs
    public static void setPages(AppCompatActivity activity, ViewPager pager, TabLayout tabs, String[] titles,
                                Class<? extends Fragment>... pages) {
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return activity.getSupportFragmentManager().getFragmentFactory()
                        .instantiate(activity.getClassLoader(), pages[position].getName());
            }
        });
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
