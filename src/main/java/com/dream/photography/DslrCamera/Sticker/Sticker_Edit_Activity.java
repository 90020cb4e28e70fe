/*
 * Puts a downloaded sticker over a photo from the gallery and saves the combined view as a JPEG.
 * In onCreate, Glide fetches the sticker and adds it to stickerView, and on a first start the
 * gallery picker opens at once. A picked image is decoded into photoView. Save runs SaveImageTask:
 * it snapshots stickerView on the main thread, writes the JPEG on a background thread, and then
 * scans the file, reports the download and opens the preview.
 */
package com.dream.photography.DslrCamera.Sticker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dream.photography.DslrCamera.CreateSticker.Custom_StickerView;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.CardItem;
import unnamed.ListLoadTask;
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.SaveJpegTask;
import unnamed.StickerDrawable;

/**
 * Lays the sticker of Images_PhotoSticker (extras "sticker" = image URL, "downloadID" = its id) on a
 * photo the user picks; the sticker can be moved, scaled and turned. Save writes the picture as a
 * JPEG to Downloads/<app_name>, reports the sticker's download and opens LAYOUT_PreviewActivity.
 */
public class Sticker_Edit_Activity extends AppCompatActivity {
    /**
     * This is the only request code that onActivityResult acts on.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    public Custom_StickerView stickerView;
    public ImageView photoView;
    /**
     * When the extra is missing this is null, and reportDownload then sends nothing.
     */
    public String downloadId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_edit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        stickerView = findViewById(R.id.stickerview);
        photoView = findViewById(R.id.sticker_photo);
        downloadId = getIntent().getStringExtra("downloadID");
        // Glide delivers onResourceReady on the main thread, so the view can be touched inside it.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra("sticker")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap sticker, Transition<? super Bitmap> transition) {
                // Posted, so the view has its size and the sticker is fitted into it.
                stickerView.post(() -> stickerView.addSticker(new StickerDrawable(new BitmapDrawable(getResources(), sticker))));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        findViewById(R.id.sticker_back).setOnClickListener(v -> finish());
        findViewById(R.id.sticker_gallery).setOnClickListener(v -> pickPhoto());
        findViewById(R.id.sticker_save).setOnClickListener(v -> new SaveImageTask().execute());
        // The bundle is non-null only when the activity is recreated, so the picker opens once per
        // fresh start and not after a rotation.
        if (savedInstanceState == null) {
            pickPhoto();
        }
    }

    public final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        NetworkChecker.resetState();
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the current photo as it was.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream even when decoding fails; decodeStream returns
            // null for data it cannot read, which clears the image.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photoView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends the sticker's download report; its answer is not used. */
    public final void reportDownload() {
        QuoteRequestHelper apiHelper = new QuoteRequestHelper(this);
        // With no id or no connection there is nothing to report, so the call ends silently.
        if (downloadId == null || !apiHelper.isNetworkConnected()) {
            return;
        }
        new ListLoadTask(new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(String status, String code, String message, ArrayList<CardItem> items, int totalPages) {
            }
        }, apiHelper.buildRequest("get_image_sticker_frame_download", 0, downloadId, "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", null)).execute();
    }

    /**
     * As an inner class, the task reaches the activity's views and its reportDownload.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, File> {
        private ProgressDialog dialog;
        private Bitmap picture;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Sticker_Edit_Activity.this);
            dialog.setMessage(getString(R.string.plzwait));
            // A dialog that cannot be cancelled stops the user from editing while the file is
            // written.
            dialog.setCancelable(false);
            dialog.show();
            // Locked, the sticker view draws no selection frame into the picture.
            stickerView.setLocked(true);
            // The snapshot is taken at stickerView's current on-screen size in pixels.
            picture = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            stickerView.draw(new Canvas(picture));
            // Unlocking right after drawing means the selection frame comes back at once, and only
            // the copied bitmap goes on to the background thread.
            stickerView.setLocked(false);
        }

        @Override
        protected File doInBackground(Void... voids) {
            // The background thread touches only the copied bitmap; a null result marks a failed
            // write.
            return SaveJpegTask.write(Sticker_Edit_Activity.this, picture, Bitmap.CompressFormat.JPEG);
        }

        @Override
        protected void onPostExecute(File file) {
            dialog.dismiss();
            // When the write fails, the dialog still closes, but no scan, report or preview
            // follows.
            if (file == null) {
                return;
            }
            // Scanning adds the new file to the media store, so gallery apps can list it.
            MediaScannerConnection.scanFile(Sticker_Edit_Activity.this, new String[]{file.toString()}, null, null);
            reportDownload();
            // The preview opens from the interstitial's callback, after the ad step has finished.
            AdHelper.showInterstitial(Sticker_Edit_Activity.this,
                    () -> startActivity(new Intent(Sticker_Edit_Activity.this, LAYOUT_PreviewActivity.class)));
        }
    }
}
