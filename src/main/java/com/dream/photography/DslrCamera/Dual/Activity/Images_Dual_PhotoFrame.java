package com.dream.photography.DslrCamera.Dual.Activity;

import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Images_Portrait_PhotoFrame;

import unnamed.FrameKind;

/** The frames of a dual category (extras catid, catname); a frame opens Dual_Edit. */
public class Images_Dual_PhotoFrame extends Images_Portrait_PhotoFrame {

    @Override
    public FrameKind frameKind() {
        return FrameKind.DUAL;
    }
}
