/*
 * Click handler for the preview dialog's image area. It keeps the activity, list position and
 * dialog, and hands them to a DialogDismissListener that runs after the interstitial.
 */
package com.dream.photography.DslrCamera.Sticker;

import android.app.Dialog;

import unnamed.AdHelper;

public class PreviewClickListener implements android.view.View.OnClickListener {
    public final Images_PhotoSticker activity;
    public final int position;
    public final Dialog dialog;

    public PreviewClickListener(Images_PhotoSticker activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        AdHelper.showInterstitial(activity, new DialogDismissListener(this));
    }
}
