package com.dream.photography.DslrCamera.Photo_Cut.Activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.DslrCamera.Dual.Activity.Category_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.PhotoCutFrameFragment;

/**
 * Photo cut, opened from Home: the premium photo-cut frames. A frame opens the photo picker, then
 * the crop screen, which goes on to EraserActivity.
 */
public class Category_Photo_Cut extends AppCompatActivity {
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
        Category_Dual_PhotoFrame.setPages(this, viewPager, tabLayout, new String[]{"premium"}, PhotoCutFrameFragment.class);
    }
}
