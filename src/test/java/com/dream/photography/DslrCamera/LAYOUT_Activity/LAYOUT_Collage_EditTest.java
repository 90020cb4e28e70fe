/*
 * Robolectric tests for LAYOUT_Collage_Edit, which shows the picture left in
 * SharedImageHolder.bitmap. They cover applying a filter and saving without the watermark,
 * stickers downloaded from the rule's server, and a save that cannot be written. Photos, waiting
 * and the save-failure checks come from helpers in PointBlurActivityTest and
 * LAYOUT_CropActivityTest.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_Collage_EditTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void shapeBlurResultFilteredAndSavedWithoutWatermark() throws Exception {
        // Creates the Downloads folder so the save has a directory to write into.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // Cleared so that a path left over from an earlier test cannot satisfy the decode below.
        SharedImageHolder.savedImagePath = null;
        // As LAYOUT_ShapeBlur's save leaves it.
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        LAYOUT_Collage_Edit editor = Robolectric.buildActivity(LAYOUT_Collage_Edit.class).setup().get();
        // The preview must show the very bitmap object from SharedImageHolder.
        assertSame(SharedImageHolder.bitmap, ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap());

        editor.findViewById(R.id.line_filter).performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        editor.findViewById(R.id.ef1).performClick();

        editor.findViewById(R.id.btn_next_prv).performClick();
        // The first_rel choice in the save dialog must hide the static watermark layout before the
        // picture is captured.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_rel).performClick();
        assertEquals(View.GONE, LAYOUT_Collage_Edit.watermarkLayout.getVisibility());
        // The preview opens once the picture is written.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // The saved width must equal the main layout's width rather than the 200-pixel source, so
        // the capture is of the layout.
        assertEquals(editor.mainLayout.getWidth(), saved.getWidth());
        // The red half of the photo comes out grey: the filter is in the saved picture.
        int left = saved.getPixel(saved.getWidth() / 2 - 8, saved.getHeight() / 2);
        // Red roughly equal to blue means the pixel is grey.
        assertTrue(Color.red(left) > 20 && Math.abs(Color.red(left) - Color.blue(left)) < 12);
    }

    /**
     * Reads the sticker view's private "stickers" list by reflection to count the stickers added.
     */
    static int stickerCount() {
        return ((List<?>) ReflectionHelpers.getField(LAYOUT_Collage_Edit.stickerView, "stickers")).size();
    }

    @Test
    public void pickedStickerIsDownloadedOffTheMainThreadAndAMissingOneAddsNothing() throws Exception {
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        LAYOUT_Collage_Edit editor = Robolectric.buildActivity(LAYOUT_Collage_Edit.class).setup().get();
        for (String image : new String[]{"purple.png", "missing.png"}) {
            editor.findViewById(R.id.line_sticker).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(155, picker.requestCode);
            // The static stickerUrl is set before the result is delivered. purple.png is served,
            // while missing.png cannot be fetched.
            Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/" + image;
            shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        }
        // The failed fetch must show the error toast, and only the first sticker may be added.
        waitFor(() -> editor.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> stickerCount() == 1);
        // Waiting 200 ms and then idling the main looper lets any late background work post its
        // result, so the final count cannot still grow afterwards.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals("only the sticker that could be had", 1, stickerCount());
    }

    @Test
    public void saveThatCannotBeWrittenShowsTheErrorAndNoPreview() throws Exception {
        // Makes the save folder unwritable; savedImagePath gets a non-null value before the save
        // is tried.
        LAYOUT_CropActivityTest.blockSaveFolder();
        SharedImageHolder.savedImagePath = "before";
        SharedImageHolder.bitmap = redBluePhoto(200, 300);
        LAYOUT_Collage_Edit editor = Robolectric.buildActivity(LAYOUT_Collage_Edit.class).setup().get();
        editor.findViewById(R.id.btn_next_prv).performClick();
        // second_rel is the other choice in the save dialog; the save must fail, with no preview
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        LAYOUT_CropActivityTest.assertSaveFailed(editor);
    }
}
