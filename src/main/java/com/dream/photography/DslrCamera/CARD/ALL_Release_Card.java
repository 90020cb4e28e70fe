/*
 * Shows all greeting-card categories from the "get_sub_greeting_card_relese" method on one
 * untabbed page, reusing CARD_Activity's layout and pager setup.
 */
package com.dream.photography.DslrCamera.CARD;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.photography.DslrCamera.R;

import unnamed.AdHelper;
import unnamed.AppUtils;

/**
 * Every greeting-card category of Home's strip (get_sub_greeting_card_relese) in one grid; a tap
 * opens the category's cards.
 */
public class ALL_Release_Card extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        findViewById(R.id.btn_back1).setOnClickListener(v -> onBackPressed());
        // The layout is shared with CARD_Activity, and with a single page there is nothing to
        // switch between, so the tab strip is hidden.
        findViewById(R.id.tabLayout).setVisibility(View.GONE);
        // One title and one group, the empty string, give a pager of exactly one
        // CardCategoryFragment that sends "" as its group.
        CARD_Activity.setPages(this, findViewById(R.id.viewPager), new String[]{""}, "get_sub_greeting_card_relese", "");
    }
}
