/*
 * Checks that the preview screen shows the picture at SharedImageHolder.savedImagePath even when
 * the file appears only after the screen opened, by writing the file late and then idling the main
 * looper.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_PreviewActivityTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so the file cannot
     * exist beforehand.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheSavedImageWrittenAfterTheScreenOpened() throws Exception {
        File file = new File(folder.getRoot(), "saved.jpg");
        SharedImageHolder.savedImagePath = file.getPath();
        LAYOUT_PreviewActivity activity = Robolectric.buildActivity(LAYOUT_PreviewActivity.class).setup().get();
        // The file does not exist yet, so nothing is shown.
        assertNull(activity.previewImage.getDrawable());

        Bitmap saved = PointBlurActivityTest.redBluePhoto(40, 30);
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // One second of main-looper time is given for the screen to notice the file and load it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap shown = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // The shown bitmap must match the 40 x 30 file written above.
        assertEquals(30, shown.getHeight());
    }
}
