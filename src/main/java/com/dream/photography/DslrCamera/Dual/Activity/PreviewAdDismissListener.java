package com.dream.photography.DslrCamera.Dual.Activity;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import unnamed.AdHelper;

/**
 * Runs once the ad is dismissed. It passes the stored item's image URL and frameImage to Glide, then
 * closes the preview dialog.
 */
public class PreviewAdDismissListener implements AdHelper.AdDismissListener {

    public final DialogImageClickListener dialogListener;

    public PreviewAdDismissListener(DialogImageClickListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onAdDismissed() {
        Glide.with(dialogListener.dualEdit).load(dialogListener.dualEdit.items.get(dialogListener.position).getImageUrl()).placeholder(R.drawable.landscape_cat_place).into(dialogListener.dualEdit.frameImage);
        dialogListener.dialog.dismiss();
    }
}
