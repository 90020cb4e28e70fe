/*
 * Covers the two crop screens, LAYOUT_CropActivity and LAYOUT_CropPhotoWaterMark, which read their
 * photo and edit mode from SharedImageHolder. crop() seeds those statics and builds a screen, and
 * startedBy() taps buttons and reports which activity followed. The tests check routing per edit
 * mode, the aspect of each ratio button, a failing save and a successful crop-only save.
 * blockSaveFolder() and assertSaveFailed() are shared with the filter and watermark tests, and
 * assertSaveFailed relies on the caller having set savedImagePath to "before" first.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import com.dream.photography.DslrCamera.Dual.Activity.Dual_Edit;
import com.dream.photography.DslrCamera.EraserActivity;
import com.dream.photography.DslrCamera.Landscape.Activity.Landscape_Edit;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Portrait_Edit;
import com.dream.photography.DslrCamera.R;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Square_Edit;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_CropActivityTest {

    /** The crop screen as its callers leave it: a 200 x 100 photo and the edit mode. */
    static Activity crop(Class<? extends Activity> screen, int editMode) {
        // The statics must be set before build because the screen reads them during setup, and
        // each call replaces the photo so that routes never share a crop.
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 100);
        SharedImageHolder.editMode = editMode;
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Clicks the views in the order given, then returns the class name of the next started
     * activity, or null when none was started.
     */
    static String startedBy(Activity screen, int... clicks) {
        for (int id : clicks) screen.findViewById(id).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A null result lets a route expect that nothing opens, as mode 4 does.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void doneHandsTheSquareCropToTheScreenOfTheEditMode() {
        // Each pair is an edit mode and the screen Done should open for it; mode 4 maps to null,
        // so Done opens nothing there.
        Object[][] routes = {{1, LAYOUT_Filter.class}, {2, EraserActivity.class}, {3, PointBlur_Activity.class},
                {6, LAYOUT_Filter.class}, {7, LAYOUT_Photo_Watermark.class}, {8, Portrait_Edit.class},
                {9, Landscape_Edit.class}, {10, Dual_Edit.class}, {11, Square_Edit.class}, {4, null}};
        for (Object[] route : routes) {
            String expected = route[1] == null ? null : ((Class<?>) route[1]).getName();
            int mode = (Integer) route[0];
            // Fit then Done on the 200 x 100 photo must leave a 100 x 100 square in
            // SharedImageHolder.bitmap, which the next line checks for every mode.
            assertEquals("mode " + mode, expected, startedBy(crop(LAYOUT_CropActivity.class, mode), R.id.buttonFitImage, R.id.buttonDone));
            assertEquals(Arrays.asList(100, 100), Arrays.asList(SharedImageHolder.bitmap.getWidth(), SharedImageHolder.bitmap.getHeight()));
            // The watermark crop screen is tried only for modes below 8, with Done alone, and must
            // route the same way.
            if (mode < 8) {
                assertEquals("watermark crop, mode " + mode, expected, startedBy(crop(LAYOUT_CropPhotoWaterMark.class, mode), R.id.buttonDone));
            }
        }
    }

    @Test
    public void ratioButtonsCropTheRatioTheirLabelsName() {
        // Both crop screens show the same layout_activity_crop buttons and labels.
        for (Class<? extends Activity> screenClass : Arrays.asList(LAYOUT_CropActivity.class, LAYOUT_CropPhotoWaterMark.class)) {
            Activity screen = crop(screenClass, 5);
            // Each ratio button is paired with the label that names its ratio, so the expected
            // aspect comes from the label text.
            int[][] buttonAndLabel = {{R.id.button9_16, R.id.txt4}, {R.id.button3_4, R.id.txt5}, {R.id.button4_3, R.id.txt7}};
            for (int[] ids : buttonAndLabel) {
                screen.findViewById(ids[0]).performClick();
                String label = ((TextView) screen.findViewById(ids[1])).getText().toString();
                String[] ratio = label.split(":");
                Bitmap cropped = ((CropImageView) screen.findViewById(R.id.crop_img)).getCroppedBitmap();
                // A label "9:16" gives 9 / 16 = 0.5625, and the 0.02 tolerance absorbs rounding to
                // whole pixels, so a 56 x 100 crop (0.56) still passes.
                assertEquals(screenClass.getSimpleName() + " " + label, Float.parseFloat(ratio[0]) / Float.parseFloat(ratio[1]),
                        cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
            }
        }
    }

    /** Puts a plain file where the save folder Downloads/app_name goes, so no picture can be written into it. */
    public static void blockSaveFolder() throws Exception {
        // Downloads is created first so that the blocking file can be written inside it.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A plain file under the app's folder name means that folder cannot be created as a
        // directory, so a save into it fails.
        try (FileOutputStream out = new FileOutputStream(new File(downloads, RuntimeEnvironment.getApplication().getString(R.string.app_name)))) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    /** After a save that could not be written: the error toast, no preview, the last saved path kept. */
    public static void assertSaveFailed(Activity screen) throws Exception {
        // The toast is awaited rather than read at once, since the save may finish later than the
        // click.
        PointBlurActivityTest.waitFor(() -> screen.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The path is still "before" only if the failed save recorded none.
        assertEquals("before", SharedImageHolder.savedImagePath);
    }

    @Test
    public void cropOnlySaveThatCannotBeWrittenShowsTheErrorAndNoPreview() throws Exception {
        blockSaveFolder();
        for (Class<? extends Activity> screenClass : Arrays.asList(LAYOUT_CropActivity.class, LAYOUT_CropPhotoWaterMark.class)) {
            // Both are reset for each screen, or the first screen's toast and path could satisfy
            // the second check.
            SharedImageHolder.savedImagePath = "before";
            ShadowToast.reset();
            // Mode 5 is the crop-only save, which has no follow-up screen to route to.
            Activity screen = crop(screenClass, 5);
            screen.findViewById(R.id.buttonDone).performClick();
            assertSaveFailed(screen);
        }
    }

    @Test
    public void cropOnlySavesTheRotatedRatioCropAsJpegAndOpensThePreview() throws Exception {
        // Downloads must exist so the save folder can be made under it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Activity screen = crop(LAYOUT_CropActivity.class, 5);
        // Rotate turns the 200 x 100 photo to 100 x 200 before the 16:9 ratio is chosen.
        startedBy(screen, R.id.buttonRotateLeft, R.id.button16_9, R.id.buttonDone);
        // Done leaves the 1:1 ratio chosen again.
        assertEquals(screen.getResources().getColor(R.color.prple), ((TextView) screen.findViewById(R.id.txt2)).getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.iconbg), ((TextView) screen.findViewById(R.id.txt3)).getCurrentTextColor());
        // The preview is queued only once the save finishes, so the test waits for it.
        PointBlurActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), startedBy(screen));
        BitmapFactory.Options saved = new BitmapFactory.Options();
        // Only the header is decoded, which is enough for the MIME type and the size.
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(SharedImageHolder.savedImagePath, saved);
        // The width stays 100, and 100 x 9 / 16 = 56.25 gives a height of 56.
        assertEquals("image/jpeg", saved.outMimeType);
        // Turned to 100 x 200, then the largest 16:9 frame.
        assertEquals(Arrays.asList(100, 56), Arrays.asList(saved.outWidth, saved.outHeight));
    }
}
