/*
 * Holds the editor, a frame's list position and its preview dialog; a tap shows an interstitial
 * ad, and PreviewAdDismissListener then loads that frame into frameImage and closes the dialog.
 */
package com.dream.photography.DslrCamera.Dual.Activity;

import android.app.Dialog;
import android.view.View;

import unnamed.AdHelper;

public class DialogImageClickListener implements View.OnClickListener {

    public final Dual_Edit dualEdit;
    public final int position;
    public final Dialog dialog;

    public DialogImageClickListener(Dual_Edit dualEdit, int position, Dialog dialog) {
        this.dualEdit = dualEdit;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AdHelper.showInterstitial(dualEdit, new PreviewAdDismissListener(this));
    }
}
