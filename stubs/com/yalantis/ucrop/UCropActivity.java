// Stands in for com.yalantis.ucrop.UCropActivity (the uCrop library's crop screen), which cannot be
// had here: shows the source picture under a crop frame that is moved and resized by touch, rotates
// it, and on Done writes the crop (scaled into the largest size asked for) to the destination Uri
// and returns RESULT_OK with it.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.photography.DslrCamera.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity implements View.OnClickListener {
    public CropImageView cropView;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_crop);
        Intent intent = getIntent();
        output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap source = null;
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // no picture: nothing to crop
        }
        if (source == null || output == null) {
            // On a failed load this stub finishes with RESULT_CANCELED and no error, whereas uCrop
            // returns UCrop.RESULT_ERROR with the error in the result.
            Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView = findViewById(R.id.ucrop_view);
        cropView.setCropMode(CropImageView.CropMode.FREE);
        cropView.setImageBitmap(source);

        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_WIDGET_COLOR, Color.WHITE);
        findViewById(R.id.ucrop_toolbar).setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOLBAR_COLOR, 0xFF212121));
        ((TextView) findViewById(R.id.ucrop_title)).setTextColor(widgetColor);
        for (int id : new int[]{R.id.ucrop_back, R.id.ucrop_done}) {
            ((ImageView) findViewById(id)).setColorFilter(widgetColor);
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.ucrop_rotate).setOnClickListener(this);
        findViewById(R.id.ucrop_controls).setVisibility(
                intent.getBooleanExtra(UCrop.Options.EXTRA_HIDE_CONTROLS, false) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ucrop_back) {
            onBackPressed();
        } else if (id == R.id.ucrop_rotate) {
            cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        } else if (id == R.id.ucrop_done) {
            saveCrop();
        }
    }

    private void saveCrop() {
        Bitmap crop = cropView.getCroppedBitmap();
        int maxWidth = getIntent().getIntExtra(UCrop.EXTRA_MAX_WIDTH, Integer.MAX_VALUE);
        int maxHeight = getIntent().getIntExtra(UCrop.EXTRA_MAX_HEIGHT, Integer.MAX_VALUE);
        float scale = Math.min(1f, Math.min((float) maxWidth / crop.getWidth(), (float) maxHeight / crop.getHeight()));
        if (scale < 1f) {
            crop = Bitmap.createScaledBitmap(crop, Math.max(1, (int) (crop.getWidth() * scale)),
                    Math.max(1, (int) (crop.getHeight() * scale)), true);
        }
        // The format comes from the destination ending in .png here; uCrop writes JPEG unless its
        // options set another compression format.
        boolean png = String.valueOf(output.getPath()).toLowerCase().endsWith(".png");
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            crop.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the destination Uri goes back; uCrop's result also carries the crop's aspect ratio,
        // size and offsets.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }
}
