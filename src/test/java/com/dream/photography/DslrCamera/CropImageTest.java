/*
 * Checks the crop screen under Robolectric with native graphics. The picture goes in through the
 * static BitmapHolder.bitmap, and the result comes out through the static CropImage.croppedBitmap.
 * The single test covers both exits: rotate then done finishes with RESULT_OK and a turned crop,
 * while back finishes with RESULT_CANCELED and stores no crop.
 */
package com.dream.photography.DslrCamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageTest {

    @Test
    public void doneHandsTheRotatedCropBackAndBackHandsNone() {
        // 200 x 100 picked photo: left half red, right half blue.
        int[] pixels = new int[200 * 100];
        for (int i = 0; i < pixels.length; i++) {
            // The column is i % 200, so columns 0 to 99 are red and 100 to 199 are blue; for
            // example i = 250 is column 50, which is red.
            pixels[i] = i % 200 < 100 ? Color.RED : Color.BLUE;
        }
        // The holder is set before setup() runs the activity's lifecycle, so the photo is already
        // there when the screen starts.
        BitmapHolder.bitmap = Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888);

        CropImage screen = Robolectric.buildActivity(CropImage.class).setup().get();
        screen.findViewById(R.id.crop_rotate).performClick();
        screen.findViewById(R.id.crop_done).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap crop = CropImage.croppedBitmap;
        // A quarter turn swaps the sides, so the 200 x 100 photo comes back 100 x 200.
        assertEquals(Arrays.asList(100, 200), Arrays.asList(crop.getWidth(), crop.getHeight()));
        // Turned a quarter to the left: the right half is now on top.
        assertEquals(Color.BLUE, crop.getPixel(50, 10));
        assertEquals(Color.RED, crop.getPixel(50, 190));

        // Cleared first so that the null check at the end shows the cancelled screen stored
        // nothing, rather than finding the crop left by the first screen.
        CropImage.croppedBitmap = null;
        CropImage cancelled = Robolectric.buildActivity(CropImage.class).setup().get();
        cancelled.findViewById(R.id.crop_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(CropImage.croppedBitmap);
    }
}
