/*
 * Erases parts of a photo by touch and saves the result with its transparency. The photo is copied
 * once into erasedBitmap. Each touch is converted from view to bitmap coordinates and cuts
 * circular holes in that copy, and photoView, which shows the same bitmap, is redrawn after each
 * move. After layout the container takes the photo's aspect ratio, so that conversion scales both
 * axes alike. Saving composes the picture on the UI thread and writes it on a background thread.
 */
package com.dream.photography.DslrCamera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;

import java.io.File;

import unnamed.AdHelper;
import unnamed.SaveJpegTask;
import unnamed.SharedImageHolder;

/**
 * Background remove (editMode 2): the cropped photo from SharedImageHolder.bitmap, whose background
 * the user rubs out by finger to transparent. When a photo-cut frame was chosen (sourceSubtype 2,
 * frame id "0" from the "pri" list), that frame is shown behind the photo and saved with it. Done
 * writes a PNG (which keeps the transparency) to Downloads/<app_name> and opens LAYOUT_PreviewActivity.
 */
public class EraserActivity extends AppCompatActivity implements View.OnTouchListener {
    public Bitmap erasedBitmap;
    public View container;
    public ImageView photoView;
    public ImageView frameView;
    public SeekBar brushSeek;
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        // With nothing to edit, the screen closes instead of failing on the copy below.
        if (SharedImageHolder.bitmap == null) {
            finish();
            return;
        }
        // A mutable copy lets setPixels work and leaves the shared bitmap unchanged.
        erasedBitmap = SharedImageHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A decoded JPEG is opaque; without alpha the rubbed-out pixels would save as black.
        erasedBitmap.setHasAlpha(true);
        container = findViewById(R.id.eraser_container);
        photoView = findViewById(R.id.eraser_image);
        frameView = findViewById(R.id.eraser_frame);
        brushSeek = findViewById(R.id.eraser_size);
        photoView.setImageBitmap(erasedBitmap);
        photoView.setOnTouchListener(this);
        // All four conditions in hasPhotoCutFrame must hold for the frame to be shown and loaded.
        if (hasPhotoCutFrame()) {
            frameView.setVisibility(View.VISIBLE);
            Glide.with(this).load(SharedImageHolder.frameUrl).into(frameView);
        }
        findViewById(R.id.eraser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.eraser_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveImageTask().execute();
            }
        });
        // Posted so it runs after layout, when the container has its real size; during onCreate
        // its width and height are still 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                fitContainer();
            }
        });
    }

    public static boolean hasPhotoCutFrame() {
        return SharedImageHolder.sourceSubtype == 2 && SharedImageHolder.frameUrl != null
                && "0".equals(SharedImageHolder.frameId) && "pri".equals(SharedImageHolder.listType);
    }

    /** Gives the container the photo's shape, as large as fits, so view and bitmap scale alike. */
    private void fitContainer() {
        // The smaller ratio makes the photo fit both ways. For a 1080x1500 container and a
        // 2000x1000 photo, min(0.54, 1.5) = 0.54, which gives 1080x540.
        float scale = Math.min((float) container.getWidth() / erasedBitmap.getWidth(),
                (float) container.getHeight() / erasedBitmap.getHeight());
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = Math.round(erasedBitmap.getWidth() * scale);
        params.height = Math.round(erasedBitmap.getHeight() * scale);
        container.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // A new stroke starts at the touch point, so nothing is erased between the end of the last
        // stroke and the new one.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // Steps along the stroke so a fast move leaves no gaps between touch points.
        float radius = brushSeek.getProgress() + 5;
        // Erase points are at most half a radius apart. With progress 15 the radius is 20, so a
        // 50-pixel move gives 50 / 10 = 5 points, the last one at the new touch. A touch that does
        // not move still erases once.
        int steps = Math.max(1, (int) (Math.hypot(x - lastX, y - lastY) / (radius / 2)));
        for (int i = 1; i <= steps; i++) {
            eraseAt(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps, radius);
        }
        lastX = x;
        lastY = y;
        photoView.invalidate();
        return true;
    }

    /** Makes the pixels within the brush circle around view point (x, y) transparent. */
    private void eraseAt(float x, float y, float viewRadius) {
        // One factor serves both axes because the view has the bitmap's proportions. A
        // 2000-pixel-wide bitmap in a 500-pixel view gives scale 4, so a touch at (100, 50) with
        // radius 20 erases around (400, 200) with r 80.
        float scale = (float) erasedBitmap.getWidth() / photoView.getWidth();
        int cx = (int) (x * scale), cy = (int) (y * scale), r = Math.max(1, (int) (viewRadius * scale));
        // The square around the circle is clipped to the bitmap; a brush wholly outside the bitmap
        // leaves an empty box and returns.
        int left = Math.max(0, cx - r), top = Math.max(0, cy - r);
        int right = Math.min(erasedBitmap.getWidth(), cx + r + 1), bottom = Math.min(erasedBitmap.getHeight(), cy + r + 1);
        if (left >= right || top >= bottom) {
            return;
        }
        int w = right - left, h = bottom - top;
        int[] pixels = new int[w * h];
        erasedBitmap.getPixels(pixels, 0, w, left, top, w, h);
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int dx = left + i - cx, dy = top + j - cy;
                // Only pixels inside the circle become 0, fully transparent; the corners of the
                // square stay as they were.
                if (dx * dx + dy * dy <= r * r) {
                    pixels[j * w + i] = 0;
                }
            }
        }
        erasedBitmap.setPixels(pixels, 0, w, left, top, w, h);
    }

    /** The picture to save: the erased photo, over the frame stretched to it when there is one. */
    private Bitmap composeResult() {
        // When the frame is hidden or not yet loaded as a bitmap, the photo is saved on its own.
        Drawable frame = frameView.getVisibility() == View.VISIBLE ? frameView.getDrawable() : null;
        if (!(frame instanceof BitmapDrawable)) {
            return erasedBitmap;
        }
        Bitmap result = Bitmap.createBitmap(erasedBitmap.getWidth(), erasedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The frame is stretched to the photo's size, whatever its own shape. It is drawn first so
        // the photo lies on top and the frame shows through the erased parts.
        canvas.drawBitmap(((BitmapDrawable) frame).getBitmap(), null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        canvas.drawBitmap(erasedBitmap, 0, 0, paint);
        return result;
    }

    public class SaveImageTask extends AsyncTask<Void, Void, File> {
        private ProgressDialog dialog;
        private Bitmap picture;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(EraserActivity.this);
            dialog.setMessage(getString(R.string.plzwait));
            dialog.setCancelable(false);
            dialog.show();
            // Composed here on the UI thread, so frameView is read before the background work
            // starts.
            picture = composeResult();
        }

        @Override
        protected File doInBackground(Void... voids) {
            // Written as PNG because that format keeps the alpha channel.
            return SaveJpegTask.write(EraserActivity.this, picture, Bitmap.CompressFormat.PNG);
        }

        @Override
        protected void onPostExecute(File file) {
            dialog.dismiss();
            // A null file means the write failed; the dialog closes and nothing else happens.
            if (file == null) {
                return;
            }
            MediaScannerConnection.scanFile(EraserActivity.this, new String[]{file.toString()}, null, null);
            AdHelper.showInterstitial(EraserActivity.this, new AdHelper.AdDismissListener() {
                @Override
                public void onAdDismissed() {
                    startActivity(new Intent(EraserActivity.this, LAYOUT_PreviewActivity.class));
                }
            });
        }
    }
}
