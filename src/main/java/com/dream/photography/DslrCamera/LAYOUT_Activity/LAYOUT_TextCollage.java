/*
 * Renders a 1024-pixel square collage whose cells hold text bitmaps, and lets the user fill,
 * browse and save it. Two pieces of state tie the parts together. The touch handler records the
 * tapped cell in editingCell before opening Text_Activity, and onActivityResult reads that index
 * to store the returned text in texts. render() rebuilds the whole picture from the current
 * template and texts on every change, and Save hands a freshly rendered copy to SaveJpegTask.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.CollageLayoutSet;
import unnamed.PolygonLayout;
import unnamed.SaveJpegTask;

/**
 * A collage of texts: one of the CollageLayoutSet templates (stepped with the arrows), each cell
 * tapped to fill it with a text made in Text_Activity (request 97). Save writes the picture to
 * the app's folder and opens the preview.
 */
public class LAYOUT_TextCollage extends AppCompatActivity {
    /**
     * The same size is used for the templates and for render's canvas, so cellAt and render work
     * in the same picture pixels.
     */
    public static final int SIZE = 1024;
    public CollageLayoutSet layoutSet = new CollageLayoutSet(SIZE, SIZE);
    public int layoutIndex = 0;
    /** Text of each cell, kept across templates. */
    public Bitmap[] texts = new Bitmap[9];
    /**
     * Stays -1 until a tap lands in a cell, then keeps the last tapped cell until another tap
     * changes it.
     */
    public int editingCell = -1;
    public ImageView collageImage;
    public TextView layoutName;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_text_collage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        collageImage = findViewById(R.id.collage_img);
        layoutName = findViewById(R.id.layout_name);
        findViewById(R.id.btn_back1).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_prev_layout).setOnClickListener(v -> showLayout(layoutIndex - 1));
        findViewById(R.id.btn_next_layout).setOnClickListener(v -> showLayout(layoutIndex + 1));
        // render() runs at the click, so the saved picture shows the texts as they are at that
        // moment.
        findViewById(R.id.btn_done).setOnClickListener(v -> new SaveJpegTask(this,
                () -> AdHelper.showInterstitial(this, () -> startActivity(new Intent(this, LAYOUT_PreviewActivity.class))))
                .execute(render()));
        collageImage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Matrix toPicture = new Matrix();
                // Inverting the view's image matrix turns touch points into picture pixels; for
                // example, with a fit scale of 0.5 and no offset, a touch at (200, 100) inside the
                // padding maps to (400, 200).
                collageImage.getImageMatrix().invert(toPicture);
                float[] point = {event.getX() - collageImage.getPaddingLeft(), event.getY() - collageImage.getPaddingTop()};
                toPicture.mapPoints(point);
                // A negative result means no cell was hit, and nothing opens.
                editingCell = layout().cellAt(point[0], point[1]);
                if (editingCell >= 0) {
                    AdHelper.showInterstitial(this, () -> startActivityForResult(new Intent(this, Text_Activity.class), 97));
                }
            }
            // Returning true claims the whole gesture, which is what lets ACTION_UP reach this
            // listener.
            return true;
        });
        // This call must come after collageImage and layoutName are found, because showLayout
        // writes to both.
        showLayout(0);
    }

    public PolygonLayout layout() {
        return layoutSet.layouts.get(layoutIndex);
    }

    public void showLayout(int index) {
        int count = layoutSet.layouts.size();
        // Adding count before the modulo wraps the arrow steps both ways; with 5 templates, -1
        // gives (-1 + 5) % 5 = 4, and 5 gives 0.
        layoutIndex = (index + count) % count;
        layoutName.setText(getString(R.string.layout_number, layoutIndex + 1, count));
        collageImage.setImageBitmap(render());
    }

    /** The template on white: each cell pale with a white edge, its text fitted inside. */
    public Bitmap render() {
        // Each call draws into a new bitmap, so the shown picture and the one being saved never
        // share pixels.
        Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(8);
        edge.setColor(Color.WHITE);
        for (int i = 0; i < layout().cells.size(); i++) {
            // Hue steps 40 degrees per cell at low saturation, so cell 0 is pale red and cell 3 is
            // pale green.
            fill.setColor(Color.HSVToColor(new float[]{i * 40, 0.15f, 0.95f}));
            canvas.drawPath(layout().cellPath(i), fill);
        }
        // Texts go over the fills but under the edges, so the white strokes hide where a text
        // meets the cell border.
        layout().draw(canvas, texts, false);
        for (int i = 0; i < layout().cells.size(); i++) {
            canvas.drawPath(layout().cellPath(i), edge);
        }
        return picture;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editingCell check keeps a result with no tapped cell from indexing texts at -1.
        if (requestCode == 97 && resultCode == RESULT_OK && editingCell >= 0) {
            texts[editingCell] = Text_Activity.finalBitmap;
            collageImage.setImageBitmap(render());
        }
    }
}
