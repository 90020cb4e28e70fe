/*
 * Tests the point-blur screen and holds two helpers that other screen tests import. waitFor idles
 * the main looper until a condition holds, and redBluePhoto builds a two-colour picture whose
 * border makes blurring measurable. Each test puts the photo in SharedImageHolder.bitmap before it
 * builds the activity. It then waits for the footer to show, because the screen is ready only
 * then. The tests cover the blur and a saved JPEG, a save that fails, and a touch that comes
 * before the first blur.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dream.photography.DslrCamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointBlurActivityTest {

    /**
     * Polls at most 1000 rounds with a 10 ms sleep, about ten seconds in all. Each round runs
     * pending main-looper messages, so results posted back to the main thread get delivered. The
     * final assert fails the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A photo whose left half is red and right half blue, as the crop screen leaves it. */
    public static Bitmap redBluePhoto(int w, int h) {
        int[] px = new int[w * h];
        // Index i falls in column i % w, and columns below w / 2 are red. For w = 200, columns 0
        // to 99 are red and 100 to 199 blue. For an odd width such as 201, blue gets the extra
        // column.
        for (int i = 0; i < px.length; i++) px[i] = i % w < w / 2 ? Color.RED : Color.BLUE;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Stride w copies the array row by row into the new ARGB_8888 bitmap.
        photo.setPixels(px, 0, w, 0, 0, w, h);
        return photo;
    }

    @Test
    public void blursAllButTheSpotAndSavesAJpegShownByThePreview() throws Exception {
        // mkdirs makes sure the Downloads directory exists before the save writes below it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        PointBlur_Activity activity = Robolectric.buildActivity(PointBlur_Activity.class).setup().get();
        waitFor(() -> activity.footerLayout.getVisibility() == View.VISIBLE);

        // The spot's radius slider runs to half the picture's height and starts at a quarter.
        int h = activity.blurredBitmap.getHeight();
        // h comes from blurredBitmap, so these checks hold whatever size the screen gives the
        // photo.
        assertEquals(h / 2, activity.blurSeekBar.getMax());
        assertEquals(h / 4, activity.blurSeekBar.getProgress());

        activity.findViewById(R.id.imag_blur_simple).performClick();
        Bitmap overlay = ((BitmapDrawable) activity.overlayImage.getDrawable()).getBitmap();
        int w = overlay.getWidth();
        // Ten columns left of the middle is near the red/blue border, where a blur brings blue
        // into red. Plain red has a blue of 0, so both channels above 20 show mixing.
        int nearBorder = overlay.getPixel(w / 2 - 10, 2);
        assertTrue("red and blue mixed near the border", Color.red(nearBorder) > 20 && Color.blue(nearBorder) > 20);
        // The spot's centre must have alpha 0 in the overlay, so the sharp photo under it shows
        // through.
        assertEquals("the spot is cut out of the blur", 0, Color.alpha(overlay.getPixel(w / 2, h / 2)));

        activity.findViewById(R.id.done).performClick();
        // The save completes later, so the test waits until a start is recorded. peek leaves that
        // intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LAYOUT_PreviewActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(SharedImageHolder.savedImagePath);
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header. decodeFile then returns no pixels but fills in
        // the size and MIME type.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The width matches the overlay and the height matches blurredBitmap, so the save keeps
        // the pixel size the screen worked on.
        assertEquals(w, options.outWidth);
        assertEquals("the tall photo keeps its shape", h, options.outHeight);
    }

    @Test
    public void aFailedSaveShowsTheErrorAndOpensNoPreview() throws Exception {
        // A file where the app's folder Downloads/<app_name> should be: the JPEG cannot be written.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        PointBlur_Activity activity = Robolectric.buildActivity(PointBlur_Activity.class).setup().get();
        // A plain file named after app_name takes the folder's place, so the JPEG cannot be
        // written there. The file is made after the activity is built because its name comes from
        // the activity's resources.
        try (FileOutputStream out = new FileOutputStream(new File(downloads, activity.getString(R.string.app_name)))) {
            out.write(new byte[]{1, 2, 3});
        }
        waitFor(() -> activity.footerLayout.getVisibility() == View.VISIBLE);
        // Cleared so that assertNull below proves the failed save set no path, not just that an
        // earlier test left none.
        SharedImageHolder.savedImagePath = null;

        activity.findViewById(R.id.done).performClick();
        // The latest dialog closing marks the end of the save attempt, so the checks below run
        // only after it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SharedImageHolder.savedImagePath);
        assertEquals(activity.getString(R.string.image_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTouchBeforeTheFirstBlurIsReadyDoesNotCrash() throws Exception {
        // Simple blur was the mode chosen last time; the first blur is held back until the touch.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("line", "no").putString("simple", "yes").commit();
        List<Runnable> held = new ArrayList<>();
        // Each AsyncTask runnable is collected in held instead of run, so the first blur stays
        // unfinished until the test releases it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        PointBlur_Activity activity = Robolectric.buildActivity(PointBlur_Activity.class).setup().get();

        // The user backs out of the wait dialog and touches the picture.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share down time t. A down and then an up at (50, 50) make a tap on the
            // overlay while no blur result exists yet.
            activity.overlayImage.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, 50, 0));
        }

        // The held tasks run only now, after the touch. The test passes if nothing throws and the
        // footer still shows up afterwards.
        held.forEach(Runnable::run);
        waitFor(() -> activity.footerLayout.getVisibility() == View.VISIBLE);
    }
}
