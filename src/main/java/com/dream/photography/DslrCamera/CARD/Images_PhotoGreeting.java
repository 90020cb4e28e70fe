/*
 * Sets up the shared CardListActivity for greeting cards by naming its list, view and download
 * methods and the category id, and decides what a tap on a card does. Cards reach
 * Card_Edit_Activity with their image URL and id, and the editor later uses the id to report the
 * download.
 */
package com.dream.photography.DslrCamera.CARD;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import unnamed.AdHelper;
import unnamed.CardListActivity;
import unnamed.NetworkChecker;

/**
 * The greeting cards of one category (extras "catid", "catname"), paged from the server. A tap
 * reports a view and opens the card in Card_Edit_Activity after an ad; an "on" card, for a user
 * without premium, is previewed first.
 */
public class Images_PhotoGreeting extends CardListActivity {

    @Override
    public String setUp() {
        listMethod = "get_image_greeting_card_frame";
        viewMethod = "get_image_greeting_card_frame_View";
        downloadMethod = "get_image_greeting_card_frame_download";
        // getExtras() is read without a null check, so the starting intent must carry both "catid"
        // and "catname".
        catId = getIntent().getExtras().getString("catid");
        return getIntent().getExtras().getString("catname");
    }

    @Override
    public void onItemTap(int position) {
        // The dialog is skipped when NetworkChecker.isConnected() is true or the card's status is
        // anything but "on"; only an "on" card with isConnected() false is previewed first.
        if (NetworkChecker.isConnected() || !"on".equals(items.get(position).getStatus())) {
            AdHelper.showInterstitial(this, () -> openEditor(position));
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the dialog_gif layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_gif);
        Glide.with(this).load(items.get(position).getImageUrl()).placeholder(R.drawable.square_place)
                .into((ImageView) dialog.findViewById(R.id.adimshow));
        // The editor opens and the dialog closes only after the ad is dismissed; cancel closes the
        // dialog without opening anything.
        dialog.findViewById(R.id.showim).setOnClickListener(v -> AdHelper.showInterstitial(this, () -> {
            openEditor(position);
            dialog.dismiss();
        }));
        dialog.findViewById(R.id.cancle_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void openEditor(int position) {
        Intent intent = new Intent(this, Card_Edit_Activity.class);
        intent.putExtra("card", items.get(position).getImageUrl());
        intent.putExtra("downloadID", items.get(position).getId());
        startActivity(intent);
    }
}
