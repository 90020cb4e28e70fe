package com.dream.photography.DslrCamera;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dream.photography.DslrCamera.Dual.Activity.Category_Dual_PhotoFrame;
import com.google.android.material.tabs.TabLayout;

import unnamed.StickerCategoryFragment3;
import unnamed.StickerCategoryFragment4;

/**
 * The sticker picker the editors start for result 155: daily and festival sticker categories in
 * tabs. A category opens Edit_Images_PhotoSticker; when a sticker is chosen there, the tab's
 * fragment finishes this screen with RESULT_OK and the editor reads
 * Edit_Images_PhotoSticker.stickerUrl.
 */
public class Edit_Sticker_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sticker);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        Category_Dual_PhotoFrame.setPages(this, viewPager, tabLayout, new String[]{"Sticker", "Festival"},
                StickerCategoryFragment3.class, StickerCategoryFragment4.class);
    }
}
