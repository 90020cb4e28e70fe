package com.dream.photography.DslrCamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;

import java.io.File;

import unnamed.AdHelper;
import unnamed.BlurEffect;
import unnamed.SaveJpegTask;

/**
 * Home's "Blur": picks a photo from the gallery, blurs the whole of it by the seek bar (the CPU
 * BlurEffect of the point-blur screen) and saves the result, then opens the preview.
 */
public class LAYOUT_BlurviewActivity extends AppCompatActivity {
    public int galleryRequestCode = 1;
    public ImageView blurImage;
    public SeekBar blurSeekBar;
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;

    public CustomTarget<Bitmap> bitmapTarget = new CustomTarget<Bitmap>(1024, 1024) {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            originalBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
            applyBlur(blurSeekBar.getProgress());
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_blurview);
        blurImage = findViewById(R.id.blur_image);
        blurSeekBar = findViewById(R.id.blur_seekbar);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyBlur(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.blur_back).setOnClickListener(v -> finish());
        findViewById(R.id.blur_save).setOnClickListener(v -> saveImage());
        if (savedInstanceState == null) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // At most 1024 px a side, never enlarged, so the CPU blur stays quick.
            Glide.with(this).asBitmap().load(data.getData()).downsample(DownsampleStrategy.CENTER_INSIDE).into(bitmapTarget);
        } else if (originalBitmap == null) {
            // Nothing was picked, so there is nothing to blur.
            finish();
        }
    }

    /** Radius 0 shows the photo as picked; else the whole photo is blurred by that radius. */
    public void applyBlur(int radius) {
        if (originalBitmap == null) {
            return;
        }
        blurredBitmap = radius == 0 ? originalBitmap : BlurEffect.apply(originalBitmap, 1.0f, radius);
        blurImage.setImageBitmap(blurredBitmap);
    }

    /** Writes the blurred photo as every save does (Downloads/<app_name>/yyyyMMdd_HHmmss.jpg), then shows it. */
    public void saveImage() {
        if (blurredBitmap == null) {
            return;
        }
        File file = SaveJpegTask.write(this, blurredBitmap, Bitmap.CompressFormat.JPEG);
        if (file == null) {
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
        AdHelper.showInterstitial(this, () -> startActivity(new Intent(this, LAYOUT_PreviewActivity.class)));
    }
}
