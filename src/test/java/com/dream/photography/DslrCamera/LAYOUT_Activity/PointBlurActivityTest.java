package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.dream.photography.DslrCamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.BooleanSupplier;

import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointBlurActivityTest {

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
        for (int i = 0; i < px.length; i++) px[i] = i % w < w / 2 ? Color.RED : Color.BLUE;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.setPixels(px, 0, w, 0, 0, w, h);
        return photo;
    }

    @Test
    public void blursAllButTheSpotAndSavesAJpegShownByThePreview() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        PointBlur_Activity activity = Robolectric.buildActivity(PointBlur_Activity.class).setup().get();
        waitFor(() -> activity.footerLayout.getVisibility() == View.VISIBLE);

        // The spot's radius slider runs to half the picture's height and starts at a quarter.
        int h = activity.blurredBitmap.getHeight();
        assertEquals(h / 2, activity.blurSeekBar.getMax());
        assertEquals(h / 4, activity.blurSeekBar.getProgress());

        activity.findViewById(R.id.imag_blur_simple).performClick();
        Bitmap overlay = ((BitmapDrawable) activity.overlayImage.getDrawable()).getBitmap();
        int w = overlay.getWidth();
        int nearBorder = overlay.getPixel(w / 2 - 10, 2);
        assertTrue("red and blue mixed near the border", Color.red(nearBorder) > 20 && Color.blue(nearBorder) > 20);
        assertEquals("the spot is cut out of the blur", 0, Color.alpha(overlay.getPixel(w / 2, h / 2)));

        activity.findViewById(R.id.done).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LAYOUT_PreviewActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(SharedImageHolder.savedImagePath);
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(w, options.outWidth);
        assertEquals("the tall photo keeps its shape", h, options.outHeight);
    }
}
