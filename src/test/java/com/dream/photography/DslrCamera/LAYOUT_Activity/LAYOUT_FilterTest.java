/*
 * Exercises the photo editor screen LAYOUT_Filter. Sticker and text results are added to its
 * sticker view, and the save dialog writes the picture and opens the preview. Gallery picks from
 * providers without a file path go to the crop screen, and a missing sticker or a blocked save
 * folder ends in the error toast. ServerRule serves the sticker images for each test, and
 * cursor(), nameOnly(), pickFromProvider() and rgb() are reused by the watermark tests.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_FilterTest {
    /**
     * As a JUnit rule its server exists for the length of each test, and its baseUrl builds the
     * sticker URLs.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Opens the tab, checks the screen it starts for the request code, and returns OK to it. */
    static void pickWith(LAYOUT_Filter screen, int tab, Class<?> picker, int requestCode) {
        screen.findViewById(tab).performClick();
        // The tab must start its picker for a result; reading it here checks the target screen and
        // the request code.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Answering RESULT_OK with no data intent makes the screen take the content from the
        // statics the test set beforehand.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Clears the queue so that later checks of the next started activity see only what the
        // save starts.
        shadowOf(screen).clearNextStartedActivities();
    }

    /** Red, green and blue of a JPEG pixel, each rounded to 0 or 1. */
    static String rgb(int pixel) {
        // Dividing by 128 maps 0 to 127 onto 0 and 128 to 255 onto 1, so JPEG noise does not
        // matter; yellow (255, 255, 0) gives "110". The empty string makes the first + a string
        // concatenation instead of integer addition.
        return Color.red(pixel) / 128 + "" + Color.green(pixel) / 128 + Color.blue(pixel) / 128;
    }

    @Test
    public void photoEditorLaysStickerAndTextAndSavesWithTheWatermarkKept() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Filter screen = Robolectric.buildActivity(LAYOUT_Filter.class).setup().get();
        // The sticker screen reads this static URL, so it must point at the test server before the
        // pick.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/green.png";
        pickWith(screen, R.id.line_sticker, Edit_Sticker_Activity.class, 155);
        PointBlurActivityTest.waitFor(() -> stickerCount(screen) == 1); // downloaded off the main thread
        // The text screen's result is read from this static, so a yellow 100 x 10 strip is set
        // before the text pick.
        Text_Activity.finalBitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        Text_Activity.finalBitmap.eraseColor(Color.YELLOW);
        pickWith(screen, R.id.line_text, Text_Activity.class, 97);

        screen.findViewById(R.id.btn_next_cat2).performClick();
        // second_rel is the save option after which the test expects the watermark view to stay
        // visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        PointBlurActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addwatermark).getVisibility());

        // The saved picture holds both stickers over the middle of the photo: the text strip on top.
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // The centre is where both stickers are expected to land.
        int x = saved.getWidth() / 2, y = saved.getHeight() / 2;
        assertEquals("110", rgb(saved.getPixel(x, y)));
        // A point one eighth of the width above the centre is expected to show the green sticker
        // rather than the strip.
        assertEquals("010", rgb(saved.getPixel(x, y - saved.getWidth() / 8)));
    }

    static int stickerCount(LAYOUT_Filter screen) {
        // The sticker list is private to the sticker view, so it is read by reflection under the
        // field name "stickers".
        return ((List<?>) ReflectionHelpers.getField(screen.stickerView, "stickers")).size();
    }

    /** The cursor a provider answers the path query with: the given column and rows. */
    static RoboCursor cursor(String column, Object[][] rows) {
        // The cursor returns the rows given under the single column named, and an empty array
        // gives a cursor with no row.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(column));
        cursor.setResults(rows);
        return cursor;
    }

    /** As a provider without file paths answers: a name, no "_data" column. */
    static RoboCursor nameOnly() {
        return cursor("_display_name", new Object[][]{{"photo.png"}});
    }

    /** Taps the gallery tab and answers its pick (requestCode) with a 40 x 20 PNG whose provider answers the path query with cursor. */
    static void pickFromProvider(Activity screen, int tab, int requestCode, RoboCursor cursor) {
        // The hashCode makes a distinct Uri per cursor, so a second pick in one test does not
        // reuse the first one's registered cursor and stream.
        Uri uri = Uri.parse("content://gallery/picture/" + cursor.hashCode());
        shadowOf(screen.getContentResolver()).setCursor(uri, cursor);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The 40 x 20 PNG is what the screen decodes, so a width of 40 afterwards shows it read
        // the picked image.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        screen.findViewById(tab).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, pick.requestCode);
        // The pick result carries the Uri as its data, as a gallery returns it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void galleryPhotoFromAProviderWithoutAPathGoesToTheCropScreen() throws Exception {
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Filter screen = Robolectric.buildActivity(LAYOUT_Filter.class).setup().get();
        // Once with no row, once without the "_data" column.
        for (RoboCursor cursor : new RoboCursor[]{cursor("_data", new Object[0][]), nameOnly()}) {
            // In both cases the screen must fall back to decoding the stream and close the cursor
            // afterwards.
            pickFromProvider(screen, R.id.line_gallary, 1, cursor);
            assertEquals(LAYOUT_CropActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(40, SharedImageHolder.bitmap.getWidth());
            assertTrue(cursor.isClosed());
            // Clearing the photo makes the next round's width check depend on that round's decode.
            SharedImageHolder.bitmap = null;
        }
    }

    @Test
    public void missingStickerAddsNothingAndASaveThatCannotBeWrittenShowsTheError() throws Exception {
        // The folder is blocked before the screen opens, so the later save cannot create it.
        LAYOUT_CropActivityTest.blockSaveFolder();
        // assertSaveFailed expects this value to stay unchanged.
        SharedImageHolder.savedImagePath = "before";
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Filter screen = Robolectric.buildActivity(LAYOUT_Filter.class).setup().get();
        // The server has no such image, so the sticker download fails.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/missing.png";
        pickWith(screen, R.id.line_sticker, Edit_Sticker_Activity.class, 155);
        PointBlurActivityTest.waitFor(() -> screen.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        // The failed download must add no sticker.
        assertEquals(0, stickerCount(screen));

        // Clears the download error toast, or assertSaveFailed could pass on it instead of on the
        // save failure.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        LAYOUT_CropActivityTest.assertSaveFailed(screen);
    }
}
