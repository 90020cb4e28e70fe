/*
 * Click handler for the image area of the preview dialog: it stores the owning Trending_Activity,
 * the card position and the dialog, and hands a PreviewAdDismissListener built on itself to
 * AdHelper.showInterstitial.
 */
package com.dream.photography.DslrCamera.CARD;

import android.app.Dialog;
import android.view.View;

import unnamed.AdHelper;

public class PreviewClickListener implements View.OnClickListener {
    public final Trending_Activity activity;
    public final int position;
    public final Dialog dialog;

    public PreviewClickListener(Trending_Activity trendingActivity, int position, Dialog dialog) {
        this.activity = trendingActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AdHelper.showInterstitial(this.activity, new PreviewAdDismissListener(this));
    }
}
