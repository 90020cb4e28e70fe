/*
 * Hosts the sticker category screens as three swipeable pages under a tab bar. onCreate adds the
 * tabs first, then sizes the pager adapter from the tab count. It links the two both ways: swiping
 * a page selects its tab, and selecting a tab moves the pager. Ads are loaded only when
 * AppUtils.shouldShowAds allows it.
 */
package com.dream.photography.DslrCamera.Sticker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.DslrCamera.R;
import com.google.android.material.tabs.TabLayout;
import com.zipoapps.premiumhelper.PremiumHelper;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.QuoteRequestHelper;
import unnamed.StickerCategoryFragment;
import unnamed.StickerCategoryFragment2;
import unnamed.StickerCategoryFragment3;
import androidx.fragment.app.FragmentPagerAdapter;

public class Sticker_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView back;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        PremiumHelper.L().E().X("sticker_opened");
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        // The order of these tabs must match the positions in StickerPagerAdapter.getItem, where
        // index 0, 1 and 2 each pick their own fragment.
        tabLayout.addTab(tabLayout.newTab().setText("Sticker"));
        tabLayout.addTab(tabLayout.newTab().setText("Festival"));
        tabLayout.addTab(tabLayout.newTab().setText("Premium"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Built after the tabs are added, so tabCount is 3 here; a tab added later would not grow
        // the pager.
        final Sticker_Activity.StickerPagerAdapter adapter = new Sticker_Activity.StickerPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Keeps the selected tab in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping instead
        // of rebuilding it.
        viewPager.setOffscreenPageLimit(3);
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
    /**
     * An inner, non-static class, since its constructor calls the activity's
     * getApplicationContext(). The fragment for each page comes from the position switch in
     * getItem.
     */
    public class StickerPagerAdapter extends FragmentPagerAdapter {
        public int tabCount;
        public Context context;
        public QuoteRequestHelper webService;

        public StickerPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
            super(fm);
            this.context = context;
            webService = new QuoteRequestHelper(getApplicationContext());
            this.tabCount = totalTabs;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 have a fragment. getCount returns the tab count, 3, so the
            // default null is not reached from this activity.
            switch (position) {
                case 0:
                    return new StickerCategoryFragment();
                case 1:
                    return new StickerCategoryFragment2();

                case 2:
                    return new StickerCategoryFragment3();
                default:
                    return null;
            }
        }


    }
}
