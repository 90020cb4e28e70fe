/*
 * Tests the eraser screen. A photo arrives through SharedImageHolder, a finger stroke clears the
 * top band to transparent, and Done saves the result and opens the preview. @Before sets the
 * shared holder fields. With sourceSubtype 1 the frame view stays hidden and the erased band is
 * saved transparent; with subtype 2 the served green frame shows through the band instead. Glide
 * is torn down after each test.
 */
package com.dream.photography.DslrCamera;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void croppedPhoto() {
        // Creates the Downloads folder the save writes into; a later check expects a folder named
        // after the app in the saved path.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // A picked photo comes as a decoded JPEG, which has no alpha.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        redBluePhoto(200, 300).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // Decoding the JPEG back gives a 200 x 300 bitmap with no alpha, so the transparency
        // checked below comes from the eraser, not from the source.
        SharedImageHolder.bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        // What a photo cut leaves behind; Home's plain background remove then sets subtype 1.
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/green.png";
        SharedImageHolder.frameId = "0";
        SharedImageHolder.listType = "pri";
        SharedImageHolder.sourceSubtype = 1;
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Rubs a stroke across the top of the photo, then saves; returns the saved picture. */
    private Bitmap eraseTopAndSave(EraserActivity activity) throws Exception {
        View photo = activity.photoView;
        // Waits for the photo view to reach the width set on the container's layout params, so
        // layout is done before touches are sent.
        waitFor(() -> photo.getWidth() == activity.container.getLayoutParams().width);
        long t = SystemClock.uptimeMillis();
        // A thirtieth of the view height. The check below reads bitmap row 10, a thirtieth of the
        // 300 px photo, so it relies on the view and the bitmap scaling alike.
        float y = photo.getHeight() / 30f;
        // Down at x = 2, a move to width − 2 at the same height, then up: one horizontal stroke
        // across almost the whole width.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, photo.getWidth() - 2, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, photo.getWidth() - 2, y, 0));
        // Inside the stroke the pixel is fully transparent, while (50, 250), far below it, keeps
        // the source colour.
        assertEquals(0, Color.alpha(activity.erasedBitmap.getPixel(100, 10)));
        assertEquals(SharedImageHolder.bitmap.getPixel(50, 250), activity.erasedBitmap.getPixel(50, 250));

        activity.findViewById(R.id.eraser_done).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedImageHolder.savedImagePath.contains("/" + activity.getString(R.string.app_name) + "/"));
        return BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
    }

    @Test
    public void erasedBackgroundIsSavedTransparentWithoutAnEarlierPhotoCutFrame() throws Exception {
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        // With subtype 1 the frame view is hidden.
        assertEquals(View.GONE, activity.frameView.getVisibility());
        Bitmap saved = eraseTopAndSave(activity);
        assertEquals(200, saved.getWidth());
        // Alpha 0 survives the save, so the file is written in a format that keeps alpha.
        assertEquals(0, Color.alpha(saved.getPixel(100, 10)));
        assertEquals(SharedImageHolder.bitmap.getPixel(150, 250), saved.getPixel(150, 250));
    }

    @Test
    public void photoCutFrameShowsThroughTheErasedPart() throws Exception {
        // Set before the activity is built so the screen loads the frame from frameUrl into
        // frameView.
        SharedImageHolder.sourceSubtype = 2;
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        waitFor(() -> activity.frameView.getDrawable() != null);
        // Reads the frame colour from the same green.png on the test classpath that the server
        // serves.
        int frameColour = BitmapFactory.decodeStream(getClass().getResourceAsStream("/contentserver/data/images/green.png")).getPixel(0, 0);
        Bitmap saved = eraseTopAndSave(activity);
        // The erased pixel now holds the frame's colour instead of transparency, while (50, 250)
        // keeps the photo.
        assertEquals(frameColour, saved.getPixel(100, 10));
        assertEquals(SharedImageHolder.bitmap.getPixel(50, 250), saved.getPixel(50, 250));
    }
}
