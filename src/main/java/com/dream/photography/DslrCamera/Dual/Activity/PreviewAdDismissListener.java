package com.dream.photography.DslrCamera.Dual.Activity;

import com.bumptech.glide.a;
import com.dream.photography.DslrCamera.R;

import unnamed.AdHelper;

/**
 * Runs once the ad is dismissed. It passes the stored item's image URL and frameImage to a, then
 * closes the preview dialog.
 */
public class PreviewAdDismissListener implements AdHelper.AdDismissListener {

    public final DialogImageClickListener dialogListener;

    public PreviewAdDismissListener(DialogImageClickListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onAdDismissed() {
        a.t(dialogListener.dualEdit).r(dialogListener.dualEdit.items.get(dialogListener.position).getImageUrl()).X(R.drawable.landscape_cat_place).B0(dialogListener.dualEdit.frameImage);
        dialogListener.dialog.dismiss();
    }
}
