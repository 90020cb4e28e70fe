package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dream.photography.DslrCamera.R;

import java.io.File;

import unnamed.SharedImageHolder;

/**
 * Shows the image that was just saved (SharedImageHolder.savedImagePath) and shares it. The savers
 * write the file on a background thread and some start this screen before the write ends, so the
 * file is checked again until it exists, has stopped growing and decodes.
 */
public class LAYOUT_PreviewActivity extends AppCompatActivity {
    public ImageView previewImage;
    public String imagePath;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastLength = -1;
    private boolean loaded;

    private final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadImage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_preview);
        imagePath = SharedImageHolder.savedImagePath;
        previewImage = findViewById(R.id.preview_image);
        findViewById(R.id.preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.preview_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded) {
            loadImage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(loadTask);
    }

    /** Decodes the saved file once its length holds still between two checks; else checks again. */
    public void loadImage() {
        if (imagePath == null) {
            return;
        }
        File file = new File(imagePath);
        long length = file.exists() ? file.length() : -1;
        if (length > 0 && length == lastLength) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                previewImage.setImageBitmap(bitmap);
                loaded = true;
                return;
            }
        }
        lastLength = length;
        handler.postDelayed(loadTask, 200);
    }

    /** Shares the file as LAYOUT_CreationActivity's item share does: a chooser with the app's link. */
    public void shareImage() {
        if (imagePath == null || !new File(imagePath).exists()) {
            return;
        }
        Uri photoURI = FileProvider.getUriForFile(this, "com.dream.photography.DslrCamera.provider", new File(imagePath));
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getString(R.string.app_name) + "\n"
                + "https://play.google.com/store/apps/details?id=" + getPackageName());
        sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }
}
