package com.dream.photography.DslrCamera.Landscape.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Category_Portrait_PhotoFrame;

import unnamed.LandscapeFrameFragment;

/**
 * The landscape frame categories: the portrait screen's four tabs, whose shared pages take the
 * landscape kind from this host, with LandscapeFrameFragment as the festival tab.
 */
public class Category_Landscape_PhotoFrame extends Category_Portrait_PhotoFrame {

    @Override
    public Fragment festivalTab() {
        return new LandscapeFrameFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout.getTabAt(0).setText("Landscape");
    }
}
