package com.dream.photography.DslrCamera.Landscape.Activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Portrait_Edit;

/**
 * The landscape frame editor: Portrait_Edit's photo under one frame with the same tools, listing
 * and reporting the landscape frames, in a landscape picture box.
 */
public class Landscape_Edit extends Portrait_Edit {

    @Override
    public String frameMethod(String ending) {
        return ending == null ? "image_quotes_landscape_photo_topview" : "get_image_landscape_photo_frame" + ending;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The captured picture sits below the top bar, as wide as the screen and two thirds as high.
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) FRL.getLayoutParams();
        box.removeRule(RelativeLayout.ABOVE);
        box.height = getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }
}
