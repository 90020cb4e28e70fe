/*
 * Lets the user pick one of five blur effects and reveal a sharp, soft-edged circle of the photo
 * through a blurred overlay, then save the composite as a JPEG. onCreate takes the input from
 * SharedImageHolder.bitmap and posts PostLayoutSetup, which scales it to the container, restores
 * the stored effect choice and starts the first BlurTask. BlurTask builds the selected effect and,
 * on its first run, all five effects, and onPostExecute installs the overlay, sliders and
 * thumbnails. Touches, the radius slider and effect clicks all redraw through drawPointBlur, which
 * works on the shared blurredBitmap. The choice lives in the "MY_PREFS_NAME" preferences as five
 * "yes"/"no" keys.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.photography.DslrCamera.MORE.DSLR_DrawerCircleView;
import com.dream.photography.DslrCamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.BlurEffect;
import unnamed.BoxBlurFilter;
import unnamed.FilterPipeline;
import unnamed.FilterProcessor;
import unnamed.GlassFilter;
import unnamed.PixelateFilter;
import unnamed.RadialBlurEffect;
import unnamed.SharedImageHolder;

public class PointBlur_Activity extends AppCompatActivity implements OnClickListener, OnSeekBarChangeListener,
        OnTouchListener {
    /**
     * Display copy of the input; scaleBitmapToFit replaces it with a version sized to the image
     * container.
     */
    public static Bitmap sourceBitmap;
    public static RelativeLayout imageContainer;
    /**
     * Last effect bitmap chosen, kept at the effect's own size rather than the overlay's.
     */
    public static Bitmap resultBitmap;
    /**
     * Unscaled input bitmap as received from SharedImageHolder.
     */
    public static Bitmap originalBitmap;
    public static float screenHeight;
    public static float screenWidth;
    public static Boolean isFinishing = Boolean.valueOf(false);
    public static Boolean isPendingSave = Boolean.valueOf(false);
    public Boolean exitOnResume = Boolean.valueOf(false);
    /**
     * Feather width of the circle edge; drawPointBlur replaces it on every call with a tenth of
     * the screen width.
     */
    public float blurRadius = 30.0f;
    /**
     * Divides the shorter side of sourceBitmap in computeBlurRadius; onCreate sets it to
     * baseProgress + 1.
     */
    public int radiusDivisor = 4;
    public DSLR_DrawerCircleView drawView;
    public int sourceHeight = 0;
    public int sourceWidth = 0;
    /**
     * Centre of the revealed circle in overlay coordinates; 0 until the first BlurTask result
     * centres it.
     */
    public float touchX = 0.0f;
    public float touchY = 0.0f;
    /**
     * Cached effect results; each is built once when needsEffectGen is set, and the selected one
     * is rebuilt by each BlurTask run.
     */
    public Bitmap lineBlurBitmap;
    public Bitmap simpleBlurBitmap;
    public Bitmap glassBlurBitmap;
    public Bitmap boxBlurBitmap;
    public Bitmap pixelBlurBitmap;
    public ImageView mainImageView;
    public ImageView thumbnail1View;
    public ImageView thumbnail2View;
    public ImageView thumbnail3View;
    /**
     * Current overlay source, always rescaled to sourceBitmap's size; null until the first effect
     * arrives, and onTouch ignores input until then.
     */
    public Bitmap blurredBitmap;
    public ImageView thumbnail4View;
    public ImageView thumbnail5View;
    public ImageView backButton;
    public boolean firstLoad = true;
    /**
     * While true, the next BlurTask also builds the four effects that were not selected.
     */
    public boolean needsEffectGen = true;
    public RelativeLayout footerLayout;
    /**
     * Offset added to the transparency slider, so progress 0..254 becomes alpha 1..255.
     */
    public int baseProgress = 1;
    public int overlayAlpha = 0;
    /**
     * Bitmap all filters read from; set by PostLayoutSetup to the scaled source.
     */
    public Bitmap baseBitmap;
    public Editor prefsEditor;
    public SharedPreferences prefs;
    public ImageView overlayImage;
    public ImageView doneButton;
    /**
     * Command string of the latest BlurTask; onPostExecute draws the outline only for "1".
     */
    public String lastCommand;
    /**
     * Revealed circle radius in pixels; the first BlurTask result replaces this default with a
     * quarter of the overlay height.
     */
    public int circleRadius = 250;
    public SharedPreferences defaultPrefs;
    /**
     * Stays false while a BlurTask runs, so touches cannot start a second one before onPostExecute
     * resets it.
     */
    public boolean canStartBlur = true;
    /**
     * Parallel with blurLabelViews: entry i of one pairs with entry i of the other in
     * highlightOption.
     */
    public View[] blurOptionViews = new View[5];
    public TextView[] blurLabelViews = new TextView[5];
    public Typeface typeface;
    public SeekBar blurSeekBar;
    public TextView tapHintText;
    public SeekBar overlayTransparencySeek;
    public Boolean touched = Boolean.valueOf(false);

    @Override
    public void onBackPressed() {
        // Clears the shared static flags before leaving, since static fields outlive this activity
        // instance.
        isFinishing = Boolean.valueOf(false);
        isPendingSave = Boolean.valueOf(false);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back finishes, done saves, and any other id goes to the effect switch.
        if (id != R.id.back) {
            if (id != R.id.done) {
                switch (id) {
                    // Each effect case writes all five keys so that exactly one is "yes", then
                    // shows the cached bitmap without recomputing it; before the first BlurTask
                    // finishes the cache is null and showBitmap shows an error toast.
                    case R.id.imag_blur_box:
                        highlightOption(R.id.imag_blur_box);
                        prefsEditor.putString("simple", "no");
                        prefsEditor.putString("line", "no");
                        prefsEditor.putString("glass", "no");
                        prefsEditor.putString("box", "yes");
                        prefsEditor.putString("pixl", "no");
                        prefsEditor.commit();
                        showBitmap(boxBlurBitmap);
                        break;
                    case R.id.imag_blur_glassrine:
                        highlightOption(R.id.imag_blur_glassrine);
                        prefsEditor.putString("simple", "no");
                        prefsEditor.putString("line", "no");
                        prefsEditor.putString("glass", "yes");
                        prefsEditor.putString("box", "no");
                        prefsEditor.putString("pixl", "no");
                        prefsEditor.commit();
                        showBitmap(glassBlurBitmap);
                        break;
                    case R.id.imag_blur_line:
                        highlightOption(R.id.imag_blur_line);
                        prefsEditor.putString("simple", "no");
                        prefsEditor.putString("line", "yes");
                        prefsEditor.putString("glass", "no");
                        prefsEditor.putString("box", "no");
                        prefsEditor.putString("pixl", "no");
                        prefsEditor.commit();
                        showBitmap(lineBlurBitmap);
                        break;
                    case R.id.imag_blur_pixl:
                        highlightOption(R.id.imag_blur_pixl);
                        prefsEditor.putString("simple", "no");
                        prefsEditor.putString("line", "no");
                        prefsEditor.putString("glass", "no");
                        prefsEditor.putString("box", "no");
                        prefsEditor.putString("pixl", "yes");
                        prefsEditor.commit();
                        showBitmap(pixelBlurBitmap);
                        break;
                    case R.id.imag_blur_simple:
                        highlightOption(R.id.imag_blur_simple);
                        prefsEditor.putString("simple", "yes");
                        prefsEditor.putString("line", "no");
                        prefsEditor.putString("glass", "no");
                        prefsEditor.putString("box", "no");
                        prefsEditor.putString("pixl", "no");
                        prefsEditor.commit();
                        showBitmap(simpleBlurBitmap);
                        break;
                }
            } else {
                saveImage();
                return;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_activity_point_blur);
        // Ads are loaded only when AppUtils.shouldShowAds allows it.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        tapHintText = findViewById(R.id.tap_to_touch);
        tapHintText.setTypeface(typeface);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        drawView = findViewById(R.id.drawView);
        drawView.setVisibility(View.GONE);
        mainImageView = findViewById(R.id.imageView);
        imageContainer = findViewById(R.id.complete_image);
        overlayImage = findViewById(R.id.overlay_image);
        blurSeekBar = findViewById(R.id.seekbar);
        footerLayout = findViewById(R.id.footer);
        thumbnail1View = findViewById(R.id.img1);
        thumbnail2View = findViewById(R.id.img2);
        thumbnail3View = findViewById(R.id.img3);
        thumbnail4View = findViewById(R.id.img4);
        thumbnail5View = findViewById(R.id.img5);
        // The option views and labels are filled in the same order, so index 0 is the line effect
        // in both, though its label id is txtx2.
        blurOptionViews[0] = findViewById(R.id.imag_blur_line);
        blurOptionViews[1] = findViewById(R.id.imag_blur_simple);
        blurOptionViews[2] = findViewById(R.id.imag_blur_glassrine);
        blurOptionViews[3] = findViewById(R.id.imag_blur_box);
        blurOptionViews[4] = findViewById(R.id.imag_blur_pixl);
        blurLabelViews[0] = findViewById(R.id.txtx2);
        blurLabelViews[1] = findViewById(R.id.txtx1);
        blurLabelViews[2] = findViewById(R.id.txtx3);
        blurLabelViews[3] = findViewById(R.id.txtx4);
        blurLabelViews[4] = findViewById(R.id.txtx5);
        blurOptionViews[0].setOnClickListener(this);
        blurOptionViews[1].setOnClickListener(this);
        blurOptionViews[2].setOnClickListener(this);
        blurOptionViews[3].setOnClickListener(this);
        blurOptionViews[4].setOnClickListener(this);
        loadScreenMetrics();
        overlayTransparencySeek = findViewById(R.id.overlay_transparency);


        // With the +1 offset in onProgressChanged, the slider covers alpha 1 to 255.
        overlayTransparencySeek.setMax(254);
        overlayTransparencySeek.setProgress(170);
        // The caller must store the bitmap in SharedImageHolder before this activity starts; both
        // static fields start as the same object.
        Bitmap bitmap = SharedImageHolder.bitmap;
        sourceBitmap = bitmap;
        originalBitmap = bitmap;
        radiusDivisor = baseProgress + 1;
        // Uses the shorter side: for a 1080x720 source and divisor 2 this gives 360, though
        // drawPointBlur later overwrites it.
        blurRadius = computeBlurRadius();
        overlayTransparencySeek.setOnSeekBarChangeListener(this);
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        // Matches the slider's starting 170 plus the offset of 1.
        overlayImage.setAlpha(171);
        // Posting defers setup until the container has been laid out, so its width and height are
        // known when scaling.
        imageContainer.post(new PostLayoutSetup());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id != R.id.overlay_transparency) {
            if (id == R.id.seekbar) {
                // Dragging the radius slider shows the outline with false as its last argument and
                // redraws the cut-out at the current centre.
                circleRadius = progress;
                drawView.setVisibility(View.VISIBLE);
                drawView.drawCircle(circleRadius, touchX, touchY, false);
                drawPointBlur(circleRadius, touchX, touchY);
            }
            return;
        }
        // Progress 170 gives alpha 171 and the maximum 254 gives 255.
        this.overlayAlpha = progress + baseProgress;
        overlayImage.setAlpha(overlayAlpha);
        Log.e("overlay_transparency", "" + circleRadius);
    }

    @Override
    public void onResume() {
        // Calls finish before super.onResume and clears the flag so a later resume does not exit
        // again.
        if (exitOnResume.booleanValue()) {
            finish();
            exitOnResume = Boolean.valueOf(false);
        }
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hides the outline once the user lets go of the radius slider.
        drawView.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The wait dialog can be dismissed before the first BlurTask has made the overlay.
        if (blurredBitmap == null) {
            return true;
        }
        touchX = motionEvent.getX();
        touchY = motionEvent.getY();
        // Reads the current choice; "pixl" is not read, so any state where the other four are not
        // "yes" takes the final branch.
        String simple = prefs.getString("simple", "No name defined");
        String line = prefs.getString("line", "No name defined");
        String glass = prefs.getString("glass", "No name defined");
        String box = prefs.getString("box", "No name defined");
        if (simple.equals("yes")) {
            drawPointBlur(circleRadius, touchX, touchY);
        } else if (line.equals("yes")) {
            if (canStartBlur) {
                new BlurTask().execute(new String[]{""});
                canStartBlur = false;
            }
        } else if (glass.equals("yes")) {
            drawPointBlur(circleRadius, touchX, touchY);
        } else if (box.equals("yes")) {
            drawPointBlur(circleRadius, touchX, touchY);
        } else {
            drawPointBlur(circleRadius, touchX, touchY);
        }
        touched = Boolean.valueOf(true);
        // The outline is shown only when the finger lifts, while the cut-out follows every move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            drawView.setVisibility(View.VISIBLE);
            drawView.drawCircle(circleRadius, touchX, touchY, true);
        }
        return true;
    }

    public final void saveImage() {
        // Capture, writing and media scan all run through SaveImageTask.
        new SaveImageTask().execute(new File[0]);
    }

    /**
     * Each call builds a fresh pipeline and filter, so the effects share no filter state;
     * baseBitmap must be set first, which PostLayoutSetup does.
     */
    public final Bitmap applyBoxFilter() {
        FilterPipeline imageProcessor = new FilterPipeline(this);
        BoxBlurFilter boxBlurFilter = new BoxBlurFilter();
        imageProcessor.setFilter(boxBlurFilter);
        FilterProcessor boxBlurProcessor = new FilterProcessor(boxBlurFilter);
        // The filter is adjusted before render and before the bitmap is requested.
        boxBlurProcessor.adjust(100);
        imageProcessor.render();
        return imageProcessor.getBitmapWithFilter(baseBitmap);
    }

    public final void showBitmap(Bitmap bitmap) {
        // A null bitmap means the effect has not been built yet, and the user gets an error toast
        // instead.
        if (bitmap != null) {
            blurredBitmap = bitmap;
            previewBitmap = bitmap;
            resultBitmap = bitmap;
            // The cached effect is rescaled to sourceBitmap's size so touch coordinates map one to
            // one onto the overlay; the false flag turns filtering off while scaling.
            blurredBitmap = Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            overlayImage.setImageBitmap(blurredBitmap);
            // Redraws the cut-out at the current centre and radius so the new effect keeps the
            // same circle.
            drawPointBlur(circleRadius, touchX, touchY);
            drawView.setVisibility(View.VISIBLE);
            drawView.drawCircle(circleRadius, touchX, touchY, true);
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.image_error), Toast.LENGTH_SHORT).show();
    }

    public Bitmap previewBitmap;

    /**
     * Same steps as applyBoxFilter with a glass filter, again reading baseBitmap.
     */
    public final Bitmap applyGlassFilter() {
        FilterPipeline imageProcessor = new FilterPipeline(this);
        GlassFilter filter = new GlassFilter();
        imageProcessor.setFilter(filter);
        FilterProcessor glassProcessor = new FilterProcessor(filter);
        glassProcessor.adjust(100);
        imageProcessor.render();
        return imageProcessor.getBitmapWithFilter(baseBitmap);
    }

    public void loadScreenMetrics() {
        // Stores the full display size in static fields; drawPointBlur derives its feather width
        // from screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = (float) displayMetrics.widthPixels;
        screenHeight = (float) displayMetrics.heightPixels;
    }

    public final float computeBlurRadius() {
        if (sourceBitmap != null) {
            sourceWidth = sourceBitmap.getWidth();
            sourceHeight = sourceBitmap.getHeight();
            // Integer division happens before the cast, so 1081 / 2 gives 540.0, not 540.5.
            if (sourceWidth > sourceHeight) {
                blurRadius = (float) (sourceHeight / radiusDivisor);
            } else if (sourceHeight > sourceWidth) {
                blurRadius = (float) (sourceWidth / radiusDivisor);
            } else if (sourceHeight == sourceWidth) {
                blurRadius = (float) (sourceWidth / radiusDivisor);
            }
        } else {
            // With no source bitmap the stored sizes are used, which are still 0 unless an earlier
            // call set them.
            blurRadius = (float) (sourceHeight / radiusDivisor);
            Log.e("complete else  <200 w=" + sourceWidth, "h=" + sourceHeight);
        }
        return blurRadius;
    }

    // Cuts a soft-edged circle out of the blurred overlay so the sharp image shows through it.
    public final Bitmap drawPointBlur(int radius, float x, float y) {
        // Also stores the radius, so later redraws from touches or effect switches reuse it.
        this.circleRadius = radius;
        // For a 1080 px wide screen the edge is feathered over 108 px.
        this.blurRadius = screenWidth / 10.0f;

        // A new bitmap is made on each call at the overlay's size, so blurredBitmap must not be
        // null here.
        Bitmap cutOut = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(cutOut);
        Paint paint = new Paint();
        paint.setStyle(Style.FILL);
        // Blurring the fill makes the circle's alpha fall off gradually at its edge.
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        path.addCircle(x, y, (float) circleRadius, Direction.CW);
        canvas.drawPath(path, paint);
        // SRC_OUT keeps the blurred image only where the circle left the canvas transparent, so
        // the circle becomes a hole and its soft edge becomes a fade.
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));
        // The mask filter is removed so the overlay bitmap itself is drawn unblurred.
        paint.setMaskFilter(null);
        canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, paint);
        overlayImage.setImageBitmap(cutOut);
        // The displayed cut-out stays local; callers get back the unchanged blurredBitmap.
        return blurredBitmap;
    }

    public final Bitmap applyPixelFilter() {
        FilterPipeline imageProcessor = new FilterPipeline(this);
        PixelateFilter pixelateFilter = new PixelateFilter();
        imageProcessor.setFilter(pixelateFilter);
        FilterProcessor pixelateProcessor = new FilterProcessor(pixelateFilter);
        // The pixelate filter is adjusted with 10, unlike the 100 used for box and glass.
        pixelateProcessor.adjust(10);
        imageProcessor.render();
        return imageProcessor.getBitmapWithFilter(baseBitmap);
    }

    /**
     * Runs the effect computation off the UI thread between a progress dialog and the overlay
     * update; callers clear canStartBlur when starting it, and onPostExecute sets it back.
     */
    public class BlurTask extends AsyncTask<String, Void, Bitmap> {
        public Bitmap result;
        public ProgressDialog progressDialog;

        public BlurTask() {
        }

        @Override
        public Bitmap doInBackground(String... commands) {
            // Every execute call shown passes one argument, so index 0 exists.
            lastCommand = commands[0];
            String simple = prefs.getString("simple", "No name defined");
            String line = prefs.getString("line", "No name defined");
            String glass = prefs.getString("glass", "No name defined");
            String box = prefs.getString("box", "No name defined");
            if (simple.equals("yes")) {
                simpleBlurBitmap = BlurEffect.apply(baseBitmap, 1.0f, 60);
                result = simpleBlurBitmap;
                if (needsEffectGen) {

                    lineBlurBitmap = RadialBlurEffect.apply(baseBitmap, touchX, touchY, 0.02f);
                    glassBlurBitmap = applyGlassFilter();
                    boxBlurBitmap = applyBoxFilter();
                    pixelBlurBitmap = applyPixelFilter();
                    needsEffectGen = false;
                }
            } else if (line.equals("yes")) {
                // A zero coordinate means no touch has set a centre yet, so the radial blur is
                // centred on the bitmap: 540, 360 for a 1080x720 base.
                if (touchX == 0.0f || touchY == 0.0f) {
                    lineBlurBitmap = RadialBlurEffect.apply(baseBitmap, baseBitmap.getWidth() / 2, baseBitmap.getHeight() / 2, 0.02f);
                } else {
                    lineBlurBitmap = RadialBlurEffect.apply(baseBitmap, touchX, touchY, 0.02f);
                }
                // In each branch the selected effect is recomputed, and needsEffectGen adds the
                // other four only on the first run.
                result = lineBlurBitmap;
                if (needsEffectGen) {

                    simpleBlurBitmap = BlurEffect.apply(baseBitmap, 1.0f, 60);
                    glassBlurBitmap = applyGlassFilter();
                    boxBlurBitmap = applyBoxFilter();
                    pixelBlurBitmap = applyPixelFilter();
                    needsEffectGen = false;
                }
            } else if (glass.equals("yes")) {
                glassBlurBitmap = applyGlassFilter();
                result = glassBlurBitmap;
                if (needsEffectGen) {

                    simpleBlurBitmap = BlurEffect.apply(baseBitmap, 1.0f, 60);
                    lineBlurBitmap = RadialBlurEffect.apply(baseBitmap, touchX, touchY, 0.02f);
                    boxBlurBitmap = applyBoxFilter();
                    pixelBlurBitmap = applyPixelFilter();
                    needsEffectGen = false;
                }
            } else if (box.equals("yes")) {
                boxBlurBitmap = applyBoxFilter();
                result = boxBlurBitmap;
                if (needsEffectGen) {

                    simpleBlurBitmap = BlurEffect.apply(baseBitmap, 1.0f, 60);
                    lineBlurBitmap = RadialBlurEffect.apply(baseBitmap, touchX, touchY, 0.02f);
                    glassBlurBitmap = applyGlassFilter();
                    pixelBlurBitmap = applyPixelFilter();
                    needsEffectGen = false;
                }
            } else {
                pixelBlurBitmap = applyPixelFilter();
                result = pixelBlurBitmap;
                if (needsEffectGen) {

                    simpleBlurBitmap = BlurEffect.apply(baseBitmap, 1.0f, 60);
                    lineBlurBitmap = RadialBlurEffect.apply(baseBitmap, touchX, touchY, 0.02f);
                    glassBlurBitmap = applyGlassFilter();
                    boxBlurBitmap = applyBoxFilter();
                    needsEffectGen = false;
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread, so the dialog and views can be touched here.
            this.progressDialog.dismiss();
            blurredBitmap = bitmap;
            previewBitmap = bitmap;
            resultBitmap = bitmap;
            // Scales to sourceBitmap's size for the same coordinate mapping as showBitmap.
            blurredBitmap = Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            overlayImage.setImageBitmap(blurredBitmap);
            // The first result also installs the sharp image, the radius slider, the centred
            // circle and the thumbnails, and reveals the footer.
            if (firstLoad) {
                mainImageView.setImageBitmap(sourceBitmap);
                // The slider maximum is height / 2. For a 1000 px tall bitmap, the maximum is 500
                // and the starting radius is 250.
                float max = (float) (blurredBitmap.getHeight() / 2);
                blurSeekBar.setMax((int) max);
                circleRadius = (int) (max / 2.0f);
                blurSeekBar.setProgress(circleRadius);
                // The listener is attached after setProgress, so the initial value does not
                // trigger a redraw.
                blurSeekBar.setOnSeekBarChangeListener(PointBlur_Activity.this);
                // Centres the first circle: 540, 360 for a 1080x720 overlay.
                touchX = (float) (blurredBitmap.getWidth() / 2);
                touchY = (float) (blurredBitmap.getHeight() / 2);
                drawPointBlur(circleRadius, touchX, touchY);
                // Thumbnails come from the caches filled on the first run, whose order differs
                // from blurOptionViews.
                thumbnail1View.setImageBitmap(simpleBlurBitmap);
                thumbnail2View.setImageBitmap(lineBlurBitmap);
                thumbnail3View.setImageBitmap(glassBlurBitmap);
                thumbnail4View.setImageBitmap(boxBlurBitmap);
                thumbnail5View.setImageBitmap(pixelBlurBitmap);
                footerLayout.setVisibility(View.VISIBLE);
                firstLoad = false;
            } else {
                drawPointBlur(circleRadius, touchX, touchY);
            }
            if (lastCommand.equals("1")) {
                drawView.setVisibility(View.VISIBLE);
                drawView.drawCircle(circleRadius, touchX, touchY, true);
            }
            // Lets touches start a new blur now that this one is done.
            canStartBlur = true;
        }


        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(PointBlur_Activity.this);
            // The dialog opens before the background work and closes in onPostExecute.
            this.progressDialog.setMessage(getResources().getString(R.string.plzwait));
            Log.e("22", "22");
            this.progressDialog.show();
        }
    }

    // Scales the bitmap to fit the given bounds and keeps the result as the source image.
    public final Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        // Both ratios are kept so either side can be derived from the other.
        float widthPerHeight = width / height;
        float heightPerWidth = height / width;
        float targetWidth;
        float targetHeight;
        // Wide images are fitted to the full width, and their height follows the aspect ratio.
        // This branch does not compare the result against maxHeight. For example, 2000x1000 fitted into
        // 1080x1500 gives 1080x540.
        if (width > height) {
            targetWidth = (float) maxWidth;
            targetHeight = targetWidth * heightPerWidth;
            Log.e("ratio1  " + widthPerHeight, "ratio2 " + heightPerWidth);
        } else if (height > width) {
            // Tall images first fill the height; if the derived width is too wide they fit the
            // width instead. 1000x2000 into 1080x1500 gives 750x1500, while 900x1000 into 600x1500
            // gives 600x666.
            targetHeight = (float) maxHeight;
            float fittedWidth = targetHeight * widthPerHeight;
            targetWidth = (float) maxWidth;
            if (fittedWidth > targetWidth) {
                targetHeight = targetWidth * heightPerWidth;
            } else {
                targetWidth = fittedWidth;
            }
            Log.e("ratio1  " + widthPerHeight, "ratio2 " + heightPerWidth);
        } else {
            // Square images take the full width, so 800x800 into 1080x1500 gives 1080x1080.
            targetWidth = (float) maxWidth;
            targetHeight = targetWidth * heightPerWidth;
            Log.e("ratio1  " + widthPerHeight, "ratio2 " + heightPerWidth);
        }
        // Sizes are truncated to whole pixels, so a 666.67 px height becomes 666.
        Bitmap result = Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Config.ARGB_8888);
        float scaleX = targetWidth / ((float) bitmap.getWidth());
        float scaleY = targetHeight / ((float) bitmap.getHeight());
        Matrix scaleMatrix = new Matrix();
        // Scaling about the origin keeps the drawn image anchored at the top-left of the new
        // bitmap.
        scaleMatrix.setScale(scaleX, scaleY, 0.0f, 0.0f);
        Canvas canvas = new Canvas(result);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG smooths the bitmap while scaling.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The static field is also overwritten here, so callers that assign the return value to it
        // store the same bitmap.
        sourceBitmap = result;
        return result;
    }

    /**
     * Runs once after layout. The step order matters: the bitmap is scaled, the container is
     * sized, baseBitmap and preferences are set, the stored choice is highlighted, and then the
     * first blur starts.
     */
    public class PostLayoutSetup implements Runnable {
        public PostLayoutSetup() {
        }

        @Override
        public void run() {
            // The container size is only known after layout, so this cannot run directly in
            // onCreate.
            sourceBitmap = scaleBitmapToFit(sourceBitmap, imageContainer.getWidth(), imageContainer.getHeight());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
            // The container is set to exactly the bitmap's size, so its drawing cache at save time
            // matches the image.
            layoutParams.width = sourceBitmap.getWidth();
            layoutParams.height = sourceBitmap.getHeight();
            // Keeps the resized container centred.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageContainer.setLayoutParams(layoutParams);
            // All filters read baseBitmap, so it must be set before the BlurTask starts.
            baseBitmap = sourceBitmap;
            prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
            prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            // A null default tells a first launch apart, and that launch selects and stores the
            // line effect.
            String line = prefs.getString("line", null);
            String simple = prefs.getString("simple", null);
            String glass = prefs.getString("glass", null);
            String box = prefs.getString("box", null);
            if (line == null) {
                highlightOption(R.id.imag_blur_line);
                prefsEditor.putString("line", "yes");
                prefsEditor.commit();
            } else if (line.equals("yes")) {
                highlightOption(R.id.imag_blur_line);
            } else if (simple.equals("yes")) {
                highlightOption(R.id.imag_blur_simple);
            } else if (glass.equals("yes")) {
                highlightOption(R.id.imag_blur_glassrine);
            } else if (box.equals("yes")) {
                highlightOption(R.id.imag_blur_box);
            } else {
                highlightOption(R.id.imag_blur_pixl);
            }
            // The guard prevents a second task if one is already running.
            if (canStartBlur) {
                new BlurTask().execute(new String[]{""});
                canStartBlur = false;
            }
            // Touches are accepted only from here on, and onTouch ignores them until the first
            // result exists.
            overlayImage.setOnTouchListener(PointBlur_Activity.this);
        }
    }

    /**
     * Saves the container as drawn, with the sharp image and the cut overlay together.
     * onPreExecute builds the drawing cache on the UI thread, doInBackground writes it, and
     * onPostExecute releases it, scans the file and moves on to the preview.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;

        public SaveImageTask() {
        }

        @Override
        public File doInBackground(File... params) {
            Bitmap drawingCache = imageContainer.getDrawingCache();
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getResources().getString(R.string.app_name);
            // Names are timestamps to the second, so two saves in the same second write the same
            // file.
            File saveFile = new File(folderPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            File folder = new File(folderPath);
            if (!folder.exists()) {
                // mkdir creates only the last folder level, so the public Downloads folder must
                // already exist.
                folder.mkdir();
            }
            try (OutputStream fileOutputStream = new FileOutputStream(saveFile)) {
                // Quality 100 is the highest JPEG setting.
                drawingCache.compress(CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception e) {
                // Any write failure returns null, which onPostExecute reports with a toast.
                return null;
            }
            // The path is left in SharedImageHolder for the preview screen to read.
            SharedImageHolder.savedImagePath = saveFile.getAbsolutePath();
            return saveFile;
        }

        @Override
        public void onPostExecute(File file) {
            this.progressDialog.dismiss();
            // Turning the cache off frees the captured bitmap built in onPreExecute.
            imageContainer.setDrawingCacheEnabled(false);
            if (file == null) {
                Toast.makeText(PointBlur_Activity.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning registers the new file with the media store so galleries can list it; the
            // listener does nothing.
            MediaScannerConnection.scanFile(PointBlur_Activity.this, new String[]{file.toString()}, null, new OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                }
            });

            // The preview opens only once the interstitial is dismissed.
            AdHelper.showInterstitial(PointBlur_Activity.this, new AdHelper.AdDismissListener() {
                @Override
                public void onAdDismissed() {
                    startActivity(new Intent(PointBlur_Activity.this, LAYOUT_PreviewActivity.class));

                }
            });
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(PointBlur_Activity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            imageContainer.buildDrawingCache();
        }
    }

    /**
     * Colours the label of the matching option and resets the other four; an unknown id leaves all
     * five in the default colour.
     */
    public void highlightOption(int optionId) {
        for (int i = 0; i < blurOptionViews.length; i++) {
            if (blurOptionViews[i].getId() == optionId) {
                blurLabelViews[i].setTextColor(getResources().getColor(R.color.prple));
            } else {
                blurLabelViews[i].setTextColor(getResources().getColor(R.color.iconbg));
            }
        }
    }



}
