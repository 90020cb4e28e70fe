/*
 * Opens Card_Edit_Activity for the card tapped in a Trending_Activity preview dialog, then
 * dismisses that dialog. It reads the activity, position and dialog from the PreviewClickListener
 * that created it.
 */
package com.dream.photography.DslrCamera.CARD;

import android.content.Intent;

import unnamed.AdHelper;

public class PreviewAdDismissListener implements AdHelper.AdDismissListener {
    public final PreviewClickListener clickListener;

    public PreviewAdDismissListener(PreviewClickListener previewClickListener) {
        this.clickListener = previewClickListener;
    }

    @Override
    public void onAdDismissed() {
        Intent intent = new Intent(this.clickListener.activity, Card_Edit_Activity.class);
        // The position is looked up in cardItems only when this callback runs.
        intent.putExtra("card", this.clickListener.activity.cardItems.get(this.clickListener.position).getImageUrl());
        this.clickListener.activity.startActivity(intent);
        this.clickListener.dialog.dismiss();
    }
}
