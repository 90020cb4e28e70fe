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
        tabLayout.addTab(tabLayout.newTab().setText("Dual"));
        tabLayout.addTab(tabLayout.newTab().setText("Festival"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new CategoryFragment2() : new DualFrameFestivalFragment();
            }
        });
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
