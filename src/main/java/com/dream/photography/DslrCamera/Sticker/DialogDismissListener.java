/*
 * Opens the sticker editor after the interstitial started from the preview dialog is dismissed. It
 * reads the sticker's image URL and id from the activity's list at the stored position.
 */
package com.dream.photography.DslrCamera.Sticker;

import android.content.Intent;

import unnamed.AdHelper;

public class DialogDismissListener implements AdHelper.AdDismissListener {
    public final PreviewClickListener listener;

    public DialogDismissListener(PreviewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdDismissed() {
        Intent intent = new Intent(listener.activity, Sticker_Edit_Activity.class);
        intent.putExtra("sticker", listener.activity.stickers.get(listener.position).getImageUrl());
        intent.putExtra("downloadID", listener.activity.stickers.get(listener.position).getId());
        listener.activity.startActivity(intent);
        // The preview dialog is closed only after the editor has been started.
        listener.dialog.dismiss();
    }
}
