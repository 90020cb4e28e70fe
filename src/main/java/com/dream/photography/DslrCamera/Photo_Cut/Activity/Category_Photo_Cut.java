package com.dream.photography.DslrCamera.Photo_Cut.Activity;

import com.dream.photography.DslrCamera.Dual.Activity.Category_Dual_PhotoFrame;

import unnamed.PhotoCutFrameFragment;

/**
 * Photo cut, opened from Home: the premium photo-cut frames. A frame opens the photo picker, then
 * the crop screen, which goes on to EraserActivity.
 */
public class Category_Photo_Cut extends Category_Dual_PhotoFrame {

    @Override
    public void addPages() {
        setPages(this, viewPager, tabLayout, new String[]{"premium"}, PhotoCutFrameFragment.class);
    }
}
