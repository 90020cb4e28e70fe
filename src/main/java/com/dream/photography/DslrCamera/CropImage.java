package com.dream.photography.DslrCamera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import unnamed.BitmapHolder;

/**
 * Crops the photo the editors put in BitmapHolder.bitmap. Done leaves the crop in croppedBitmap and
 * returns RESULT_OK to the editor, which started this screen for result 121; back returns without
 * a crop.
 */
public class CropImage extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap croppedBitmap;
    public CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropView = findViewById(R.id.crop_img);
        cropView.setCropMode(CropImageView.CropMode.FREE);
        cropView.setImageBitmap(BitmapHolder.bitmap);
        findViewById(R.id.crop_back).setOnClickListener(this);
        findViewById(R.id.crop_rotate).setOnClickListener(this);
        findViewById(R.id.crop_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.crop_back) {
            onBackPressed();
        } else if (id == R.id.crop_rotate) {
            cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        } else if (id == R.id.crop_done) {
            croppedBitmap = cropView.getCroppedBitmap();
            setResult(RESULT_OK);
            finish();
        }
    }
}
