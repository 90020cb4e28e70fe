package com.dream.photography.DslrCamera.Landscape.Activity;

import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Images_Portrait_PhotoFrame;

import unnamed.FrameKind;

/** The frames of a landscape category (extras catid, catname); a frame opens Landscape_Edit. */
public class Images_Landscape_PhotoFrame extends Images_Portrait_PhotoFrame {

    @Override
    public FrameKind frameKind() {
        return FrameKind.LANDSCAPE;
    }
}
