package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import unnamed.AdHelper;

/**
 * Runs when the ad closes. Loads the full image of the frame at the stored position into frameImage,
 * then closes the preview dialog.
 */
public class AdDismissedHandler implements AdHelper.AdDismissListener {
    public final FramePreviewClickListener listener;

    public AdDismissedHandler(FramePreviewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissed() {
        Glide.with(listener.portraitEdit)
                .load(listener.portraitEdit.frameList.get(listener.position).getImageUrl())
                .placeholder(R.drawable.portrait_place)
                .into(listener.portraitEdit.frameImage);
        listener.dialog.dismiss();
    }

}
