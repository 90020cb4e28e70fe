/*
 * Handles a tap on the frame preview dialog by showing an interstitial ad; when it closes,
 * AdDismissedHandler reads the three fields kept here to load that frame's full image into the
 * editor and close the dialog.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

import android.app.Dialog;
import android.view.View;

import unnamed.AdHelper;

public class FramePreviewClickListener implements View.OnClickListener {
    public final Portrait_Edit portraitEdit;
    public final int position;
    public final Dialog dialog;

    public FramePreviewClickListener(Portrait_Edit portraitEdit, int position, Dialog dialog) {
        this.portraitEdit = portraitEdit;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdHelper.showInterstitial(portraitEdit,
                new AdDismissedHandler(this));
    }

}
