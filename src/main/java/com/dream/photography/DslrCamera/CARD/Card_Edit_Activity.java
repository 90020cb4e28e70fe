/*
 * Lets the user lay text stickers over a greeting card and save the result. Text comes back from
 * Text_Activity through request code 97 and its static finalBitmap. Save captures the sticker
 * view, crops the capture to the area the card image covers and writes it with SaveJpegTask. Once
 * the file is written, it reports the download and opens the preview after an ad.
 */
package com.dream.photography.DslrCamera.CARD;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;
import com.xiaopo.flying.sticker.StickerView;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.CardItem;
import unnamed.ListLoadTask;
import unnamed.LoadCallback;
import unnamed.QuoteRequestHelper;
import unnamed.SaveJpegTask;
import unnamed.StickerDrawable;

/**
 * The greeting-card editor: the card (extra "card", its image URL) shown full, texts made in
 * Text_Activity laid on it as stickers, and Save writing the card to Downloads/<app_name> and
 * opening the preview. When the card's id came too (extra "downloadID"), the download is reported.
 */
public class Card_Edit_Activity extends AppCompatActivity {
    public StickerView stickerView;
    public ImageView cardImage;
    public String downloadId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        // Null when the editor is opened without a card id; reportDownload then skips the server
        // call.
        downloadId = getIntent().getStringExtra("downloadID");
        stickerView = findViewById(R.id.stickerview);
        cardImage = findViewById(R.id.card_img);
        Glide.with(this).load(getIntent().getStringExtra("card")).into(cardImage);
        findViewById(R.id.btn_back1).setOnClickListener(v -> onBackPressed());
        // The text editor opens only after the interstitial has been dismissed.
        findViewById(R.id.btn_text).setOnClickListener(v -> AdHelper.showInterstitial(this,
                () -> startActivityForResult(new Intent(this, Text_Activity.class), 97)));
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            // Glide may not have finished loading the card, and without a drawable there is no
            // size to crop to, so saving stops here.
            if (cardImage.getDrawable() == null) {
                Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Locking hides the selection frame for the capture; unlocking right after lets
            // editing go on.
            stickerView.setLocked(true);
            Bitmap screen = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            stickerView.draw(new Canvas(screen));
            stickerView.setLocked(false);
            // Only the card itself is kept, not the room around it.
            RectF shown = new RectF(0, 0, cardImage.getDrawable().getIntrinsicWidth(), cardImage.getDrawable().getIntrinsicHeight());
            // mapRect turns the drawable's own size into view coordinates. For example, a 1000x500
            // card under a matrix that scales by 0.5 and moves down 125 becomes (0,125)-(500,375),
            // so the saved bitmap is 500x250, taken from y 125.
            cardImage.getImageMatrix().mapRect(shown);
            // Clipping to the capture keeps createBitmap within bounds when the mapped card
            // reaches past the view's edges.
            shown.intersect(0, 0, screen.getWidth(), screen.getHeight());
            Bitmap card = Bitmap.createBitmap(screen, (int) shown.left, (int) shown.top, (int) shown.width(), (int) shown.height());
            // The report and the preview wait until SaveJpegTask has finished with the file.
            new SaveJpegTask(this, () -> {
                reportDownload();
                AdHelper.showInterstitial(this, () -> startActivity(new Intent(this, LAYOUT_PreviewActivity.class)));
            }).execute(card);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 97 is the code the text button uses to start Text_Activity; a cancelled text screen adds
        // nothing.
        if (requestCode == 97 && resultCode == RESULT_OK) {
            // Text_Activity leaves its rendered text in the static finalBitmap, which is wrapped
            // here as a new sticker.
            stickerView.addSticker(new StickerDrawable(new BitmapDrawable(getResources(), Text_Activity.finalBitmap)));
        }
    }

    /** Reports the download of the card whose id came with it; the answer is not used. */
    public void reportDownload() {
        QuoteRequestHelper webService = new QuoteRequestHelper(this);
        // No id or no connection means no report; the card has already been saved either way.
        if (downloadId != null && webService.isNetworkConnected()) {
            new ListLoadTask(new LoadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(String status, String code, String message, ArrayList<CardItem> items, int totalPages) {
                }
            }, webService.buildRequest("get_image_greeting_card_frame_download", 0, downloadId, "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", null)).execute();
        }
    }
}
