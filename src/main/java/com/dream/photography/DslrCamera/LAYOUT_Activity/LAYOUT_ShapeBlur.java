/*
 * Shows a photo in a touch image view that holds both a sharp and a blurred copy, next to two
 * horizontal lists of shape categories and shapes, and lets the user set the blur strength and
 * pass the result on for editing. One Glide target receives every loaded bitmap, whether the
 * bundled default, a picked image or a camera file. It keeps that bitmap as the original, blurs it
 * with RenderScript, and resets the view's mask and shape selection. Releasing the seek bar runs a
 * background task that re-blurs the original at the new radius and rebinds the view's shader and
 * base image. Most state lives in static fields that the target and the task read and write, so
 * onCreate assigns the view and adapters before starting any load.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYO_TouchImageView;
import com.dream.photography.DslrCamera.R;

import java.io.File;

import unnamed.AdHelper;
import unnamed.AppUtils;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestOptions;
import unnamed.SharedImageHolder;
import unnamed.ShapeAdapter;
import unnamed.ShapeCategoryAdapter;
import com.bumptech.glide.request.transition.Transition;

/**
 * Activity that handles clicks on the save button; the back button, check box and seek bar use
 * their own anonymous listeners.
 */
public class LAYOUT_ShapeBlur extends AppCompatActivity implements View.OnClickListener {

    public static ShapeAdapter shapeAdapter;
    public static LinearLayoutManager shapesLayoutManager;
    public static RecyclerView shapesRecyclerView;
    public static int imageHeight;
    public static int imageWidth;
    /**
     * Intent whose data URI was last handed to loadFromIntent; onCreate loads from it again after
     * the default image.
     */
    public static Intent savedIntent;
    /**
     * Result of the most recent blur; both the Glide target and BlurTask replace it.
     */
    public static Bitmap blurredBitmap;
    public static CheckBox borderCheckBox;
    /**
     * One icon per shape category; after initResourceTables reverses it, index 0 holds the complex
     * icon, matching row 0 of the shape tables.
     */
    public static int[] categoryIcons = new int[2];
    public static int[] categoryIconsSelected = new int[2];
    /**
     * Tables indexed [category][shape]: row 0 holds 15 entries and row 1 holds 9, and thumbimages
     * and mediumImagesId have the same shape and order.
     */
    public static int[][] borderImages = new int[2][];
    public static LinearLayoutManager categoryLayoutManager;
    public static int[][] mediumImagesId = new int[2][];
    /**
     * Mutable ARGB_8888 copy of the last loaded image; every blur starts from it, so re-blurring
     * at a new radius never compounds earlier blurs.
     */
    public static Bitmap originalBitmap;
    public static int screenHeight;
    public static int screenWidth;
    public static int selectedLayoutCategoryIndex;
    public static int[][] thumbimages = new int[2][];
    public static LAYO_TouchImageView touchImageView;
    public static SeekBar blurrinessSeekBar;
    public static RecyclerView shapeCategoryRecyclerView;
    /**
     * Request codes that onActivityResult uses to tell a camera result (0) from a gallery result
     * (1).
     */
    public int cameraRequestCode = 0;
    public int galleryRequestCode = 1;
    public float scale = 1f;
    public LinearLayout blurContainer;
    public TextView blurTextView;
    public ShapeCategoryAdapter categoryAdapter;
    /**
     * Timestamped JPEG path in the public Downloads folder, fixed for the life of this activity
     * instance; the camera branch reads it back through uri.
     */
    public File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), "" + System.currentTimeMillis() + ".jpg");
    /**
     * Requests a 512 by 512 size from Glide, so pictures are decoded toward that size rather than
     * at full resolution before the blur and mask are built.
     */
    public CustomTarget<Bitmap> bitmapTarget = new CustomTarget<Bitmap>(512, 512) {
        @Override
        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            // The copy is mutable and ARGB_8888, the four-byte pixel format that the U8_4 element
            // in blurBitmap works on.
            LAYOUT_ShapeBlur.originalBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
            LAYOUT_ShapeBlur.imageWidth = resource.getWidth();
            LAYOUT_ShapeBlur.imageHeight = resource.getHeight();
            // For a 512 by 768 image the smaller side is 512, so scale becomes 512 / 1024 = 0.5;
            // at 1024 or more, scale keeps its current value (1 at start).
            int minDimension = Math.min(LAYOUT_ShapeBlur.imageWidth, LAYOUT_ShapeBlur.imageHeight);
            if (minDimension < 1024) {
                LAYOUT_ShapeBlur.this.scale = ((float) minDimension) / 1024.0f;
            }
            // The radius last set from the seek bar (25, the largest ScriptIntrinsicBlur allows,
            // until it is moved).
            LAYOUT_ShapeBlur.blurredBitmap = LAYOUT_ShapeBlur.blurBitmap(LAYOUT_ShapeBlur.this.getApplicationContext(), LAYOUT_ShapeBlur.originalBitmap, LAYOUT_ShapeBlur.touchImageView.blurRadius);
            LAYOUT_ShapeBlur.touchImageView.setImageBitmap(LAYOUT_ShapeBlur.blurredBitmap);
            // One-byte-per-pixel mask created at the image's own size; maskDrawn false marks it as
            // empty for the new picture.
            LAYOUT_ShapeBlur.touchImageView.maskBitmap = Bitmap.createBitmap(LAYOUT_ShapeBlur.imageWidth, LAYOUT_ShapeBlur.imageHeight, Bitmap.Config.ALPHA_8);
            LAYOUT_ShapeBlur.touchImageView.maskDrawn = false;
            // The shape list is refreshed, and the view is reset with its shape index set to -1
            // before the redraw, so no earlier selection carries over to the new image.
            LAYOUT_ShapeBlur.shapeAdapter.notifyDataSetChanged();
            LAYOUT_ShapeBlur.touchImageView.reset();
            LAYOUT_ShapeBlur.touchImageView.selectedShapeIndex = -1;
            LAYOUT_ShapeBlur.touchImageView.invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    };
    public LinearLayout loaderLayout;
    public RelativeLayout imageViewContainer;
    public ImageView backButton;
    public ImageView saveButton;
    public Uri uri = Uri.fromFile(file);

    /**
     * Returns a new blurred bitmap and leaves the input untouched; each call builds and then
     * releases its own RenderScript context, so it can run off the UI thread as BlurTask does.
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius) {
        Bitmap inputBitmap = Bitmap.createBitmap(image);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        // U8_4 expects four 8-bit channels per pixel, which is why callers pass ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; the seek bar maps its progress into
        // exactly that range.
        theIntrinsic.setRadius((float) radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes only into the output allocation, so the pixels have to be copied back
        // before the bitmap holds the result.
        tmpOut.copyTo(outputBitmap);
        // Native RenderScript objects are freed here because the next call creates fresh ones.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the static resource tables before the layout and the adapters that use this
        // activity are created.
        initResourceTables();
        setContentView(R.layout.layout_activity_shape_blur);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is loaded only when AppUtils allows ads for this context.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        touchImageView = findViewById(R.id.imageView);
        backButton = findViewById(R.id.newBtnback);
        saveButton = findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(this);
        loaderLayout = findViewById(R.id.loader);
        blurContainer = findViewById(R.id.blur_view);
        blurTextView = findViewById(R.id.blur_text);
        // Screen size in pixels, stored in static fields.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        shapeCategoryRecyclerView = findViewById(R.id.shapeCategory);
        shapesRecyclerView = findViewById(R.id.shapes);
        shapeCategoryRecyclerView.hasFixedSize();
        shapesRecyclerView.hasFixedSize();
        categoryAdapter = new ShapeCategoryAdapter(this, shapeCategoryRecyclerView);
        // Each adapter gets its RecyclerView as well as the activity.
        shapeAdapter = new ShapeAdapter(this, shapesRecyclerView);
        // True reverses the layout, which is why the tables are reversed in initResourceTables.
        categoryLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        categoryLayoutManager.setStackFromEnd(true);
        shapeCategoryRecyclerView.setLayoutManager(categoryLayoutManager);
        shapeCategoryRecyclerView.setAdapter(categoryAdapter);
        shapesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        shapesLayoutManager.setStackFromEnd(true);
        shapesRecyclerView.setLayoutManager(shapesLayoutManager);
        shapesRecyclerView.setAdapter(shapeAdapter);
        // Clicking the border check box only triggers a redraw of the image view.
        borderCheckBox = findViewById(R.id.border);
        imageViewContainer = findViewById(R.id.imageViewContainer);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAYOUT_ShapeBlur.this.onBackPressed();
            }
        });
        borderCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAYOUT_ShapeBlur.touchImageView.invalidate();
            }
        });
        blurrinessSeekBar = findViewById(R.id.blurrinessSeekBar);
        // setProgress runs while the default maximum is still 100, so 24 is accepted and then
        // survives setMax(24); the listener is attached later, so this starting value never
        // reaches blurRadius.
        blurrinessSeekBar.setProgress(24);
        blurrinessSeekBar.setMax(24);
        blurrinessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..24 becomes radius 1..25, which keeps the radius above zero; for
                // example, progress 10 gives radius 11 while the label shows 10.
                touchImageView.blurRadius = progress + 1;
                blurTextView.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The radius label shows while the user drags; INVISIBLE hides it again but keeps
                // its layout space.
                blurContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blurContainer.setVisibility(View.INVISIBLE);
                // Re-blur the image with the new radius off the UI thread
                new BlurTask().execute(new String[0]);
            }
        });
        // Both loads deliver into the same bitmapTarget, so the intent's image replaces the
        // bundled default once it arrives.
        loadDefaultImage();
        loadFromIntent(savedIntent);
    }

    public void loadDefaultImage() {
        // Bundled drawable used as the starting picture.
        Glide.with(this).asBitmap().load(R.drawable.dscamera_girl).into(this.bitmapTarget);
    }

    /**
     * Every entry is assigned before the reversal, so repeated calls on later onCreate runs
     * produce the same order rather than flipping it back; each category's three tables are
     * reversed together and stay aligned by index.
     */
    public final void initResourceTables() {
        categoryIcons[0] = R.drawable.dscamera_simple;
        categoryIcons[1] = R.drawable.dscamera_complex;
        categoryIconsSelected[0] = R.drawable.simple_selected;
        categoryIconsSelected[1] = R.drawable.dscamera_complex_selected;
        borderImages[1] = new int[9];
        thumbimages[1] = new int[9];
        mediumImagesId[1] = new int[9];
        borderImages[0] = new int[15];
        thumbimages[0] = new int[15];
        mediumImagesId[0] = new int[15];
        borderImages[1][0] = R.drawable.simple1;
        borderImages[1][1] = R.drawable.dscamera_simple2;
        borderImages[1][2] = R.drawable.simple3;
        borderImages[1][3] = R.drawable.simple4;
        borderImages[1][4] = R.drawable.simple5;
        borderImages[1][5] = R.drawable.simple6;
        borderImages[1][6] = R.drawable.simple7;
        borderImages[1][7] = R.drawable.simple8;
        borderImages[1][8] = R.drawable.simple9;
        borderImages[0][0] = R.drawable.dscamera_complex1;
        borderImages[0][1] = R.drawable.dscamera_complex2;
        borderImages[0][2] = R.drawable.dscamera_complex3;
        borderImages[0][3] = R.drawable.dscamera_complex4;
        borderImages[0][4] = R.drawable.dscamera_complex5;
        borderImages[0][5] = R.drawable.dscamera_complex6;
        borderImages[0][6] = R.drawable.dscamera_complex7;
        borderImages[0][7] = R.drawable.dscamera_complex8;
        borderImages[0][8] = R.drawable.dscamera_complex9;
        borderImages[0][9] = R.drawable.dscamera_complex10;
        borderImages[0][10] = R.drawable.dscamera_complex11;
        borderImages[0][11] = R.drawable.dscamera_complex12;
        borderImages[0][12] = R.drawable.dscamera_complex13;
        borderImages[0][13] = R.drawable.dscamera_complex14;
        borderImages[0][14] = R.drawable.dscamera_complex15;
        thumbimages[1][0] = R.drawable.dscamera_a_1;
        thumbimages[1][1] = R.drawable.dscamera_a_3;
        thumbimages[1][2] = R.drawable.dscamera_a_4;
        thumbimages[1][3] = R.drawable.dscamera_a_2;
        thumbimages[1][4] = R.drawable.dscamera_a_5;
        thumbimages[1][5] = R.drawable.dscamera_a_6;
        thumbimages[1][6] = R.drawable.dscamera_a_7;
        thumbimages[1][7] = R.drawable.dscamera_a_9;
        thumbimages[1][8] = R.drawable.dscamera_a_22;
        thumbimages[0][0] = R.drawable.dscamera_a_11;
        thumbimages[0][1] = R.drawable.dscamera_a_8;
        thumbimages[0][2] = R.drawable.dscamera_a_25;
        thumbimages[0][3] = R.drawable.dscamera_a_10;
        thumbimages[0][4] = R.drawable.dscamera_a_14;
        thumbimages[0][5] = R.drawable.dscamera_a_12;
        thumbimages[0][6] = R.drawable.dscamera_a_13;
        thumbimages[0][7] = R.drawable.dscamera_a_15;
        thumbimages[0][8] = R.drawable.dscamera_a_17;
        thumbimages[0][9] = R.drawable.dscamera_a_24;
        thumbimages[0][10] = R.drawable.dscamera_a_16;
        thumbimages[0][11] = R.drawable.dscamera_a_18;
        thumbimages[0][12] = R.drawable.dscamera_a_19;
        thumbimages[0][13] = R.drawable.dscamera_a_20;
        thumbimages[0][14] = R.drawable.dscamera_a_23;
        mediumImagesId[1][0] = R.raw.b_1;
        mediumImagesId[1][1] = R.raw.b_3;
        mediumImagesId[1][2] = R.raw.b_4;
        mediumImagesId[1][3] = R.raw.b_2;
        mediumImagesId[1][4] = R.raw.b_5;
        mediumImagesId[1][5] = R.raw.b_6;
        mediumImagesId[1][6] = R.raw.b_7;
        mediumImagesId[1][7] = R.raw.b_9;
        mediumImagesId[1][8] = R.raw.b_22;
        mediumImagesId[0][0] = R.raw.b_11;
        mediumImagesId[0][1] = R.raw.b_8;
        mediumImagesId[0][2] = R.raw.b_25;
        mediumImagesId[0][3] = R.raw.b_10;
        mediumImagesId[0][4] = R.raw.b_14;
        mediumImagesId[0][5] = R.raw.b_12;
        mediumImagesId[0][6] = R.raw.b_13;
        mediumImagesId[0][7] = R.raw.b_15;
        mediumImagesId[0][8] = R.raw.b_17;
        mediumImagesId[0][9] = R.raw.b_24;
        mediumImagesId[0][10] = R.raw.b_16;
        mediumImagesId[0][11] = R.raw.b_18;
        mediumImagesId[0][12] = R.raw.b_19;
        mediumImagesId[0][13] = R.raw.b_20;
        mediumImagesId[0][14] = R.raw.b_23;
        // The lists are displayed in reverse order
        reverseArray(borderImages[0]);
        reverseArray(borderImages[1]);
        reverseArray(thumbimages[0]);
        reverseArray(mediumImagesId[0]);
        reverseArray(thumbimages[1]);
        reverseArray(mediumImagesId[1]);
        reverseArray(categoryIcons);
        reverseArray(categoryIconsSelected);
    }

    /**
     * Reverses in place by swapping index i with length - 1 - i for the first half; with length 9
     * it swaps pairs 0..3 and leaves index 4, and empty or one-item arrays are unchanged.
     */
    public void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[(array.length - i) - 1];
            array[(array.length - i) - 1] = temp;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, and the current image stays in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.galleryRequestCode) {
                loadFromIntent(data);
            } else if (requestCode == this.cameraRequestCode && resultCode == RESULT_OK) {
                loadFromCapturedFile(data);
            }
        }
    }

    /**
     * The intent is not read; the image comes from uri, the file path fixed when the activity was
     * created.
     */
    public final void loadFromCapturedFile(Intent data) {
        Glide.with(this).asBitmap().load(this.uri).apply(new RequestOptions()).into(this.bitmapTarget);
        // Logged at the highest level.
        Log.println(Log.ASSERT, "glide", String.valueOf(this.uri));
    }

    public final void loadFromIntent(Intent data) {
        // Stored statically so the next onCreate can reload the same picture.
        savedIntent = data;
        Glide.with(this).asBitmap().load(data.getData()).into(this.bitmapTarget);
    }

    @Override
    public void onBackPressed() {
        // Any Exception or OutOfMemoryError thrown while finishing is swallowed.
        try {
            finish();
        } catch (Exception e) {
        } catch (OutOfMemoryError e2) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.saveBtn) {
            // Takes a snapshot of the view as drawn, shader and mask included, instead of the bare
            // original or blurred bitmap.
            touchImageView.setDrawingCacheEnabled(true);
            touchImageView.buildDrawingCache();
            // The holder receives the view's cache bitmap itself, not a copy.
            SharedImageHolder.bitmap = touchImageView.getDrawingCache();
            // The editor opens only from the dismiss callback, after the interstitial closes.
            AdHelper.showInterstitial(this, new AdHelper.AdDismissListener() {
                @Override
                public void onAdDismissed() {
                    startActivity(new Intent(LAYOUT_ShapeBlur.this, LAYOUT_Collage_Edit.class));
                }
            });
        }
    }

    /**
     * Re-blurs the original at the view's current blurRadius off the UI thread, showing the loader
     * while it runs.
     */
    public class BlurTask extends AsyncTask<String, Integer, String> {
        public BlurTask() {
        }

        @Override
        public String doInBackground(String... arg0) {
            // Runs on a worker thread and reads blurRadius at that moment, so the last seek bar
            // value is used.
            LAYOUT_ShapeBlur.blurredBitmap = LAYOUT_ShapeBlur.blurBitmap(LAYOUT_ShapeBlur.this.getApplicationContext(), LAYOUT_ShapeBlur.originalBitmap, LAYOUT_ShapeBlur.touchImageView.blurRadius);
            return "this string is passed to onPostExecute";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // CLAMP repeats the edge pixels wherever drawing extends past the blurred bitmap.
            LAYOUT_ShapeBlur.touchImageView.blurShader = new BitmapShader(LAYOUT_ShapeBlur.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // When inverted, the paint draws the sharp image shader over a blurred base; otherwise
            // it draws the blur shader over the sharp original.
            if (LAYOUT_ShapeBlur.touchImageView.inverted) {
                LAYOUT_ShapeBlur.touchImageView.shaderPaint.setShader(LAYOUT_ShapeBlur.touchImageView.imageShader);
                LAYOUT_ShapeBlur.touchImageView.setImageBitmap(LAYOUT_ShapeBlur.blurredBitmap);
            } else {
                LAYOUT_ShapeBlur.touchImageView.shaderPaint.setShader(LAYOUT_ShapeBlur.touchImageView.blurShader);
                LAYOUT_ShapeBlur.touchImageView.setImageBitmap(LAYOUT_ShapeBlur.originalBitmap);
            }
            LAYOUT_ShapeBlur.touchImageView.invalidate();
            // Hides the loader that onPreExecute showed, once the view has been updated.
            LAYOUT_ShapeBlur.this.loaderLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the loader is visible for the
            // whole blur.
            LAYOUT_ShapeBlur.this.loaderLayout.setVisibility(View.VISIBLE);
        }
    }
}
