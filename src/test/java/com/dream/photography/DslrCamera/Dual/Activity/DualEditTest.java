/*
 * Drives the dual-photo editor end to end against the ServerRule content server: loading the frame
 * list, choosing a locked frame through its preview dialog, picking and cropping two photos,
 * tools, stickers and saving. Dual_Edit.bitmapOne and bitmapTwo and the SharedImageHolder fields
 * are static and outlive each test, so @Before resets them to a frame chosen from category 601.
 * Glide is torn down after each test. Many checks poll with waitFor because images and lists
 * arrive asynchronously.
 */
package com.dream.photography.DslrCamera.Dual.Activity;

import android.os.Looper;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import contentserver.ContentServer;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualEditTest {
    /**
     * Runs the content server for each test; its baseUrl builds the frame and sticker URLs.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void frameChosenFromTheCategoryList() {
        // The chained assignment clears both photos; without it a photo left by an earlier test
        // would count as already picked.
        Dual_Edit.bitmapOne = Dual_Edit.bitmapTwo = null;
        SharedImageHolder.listType = "cat";
        SharedImageHolder.categoryId = "601";
        SharedImageHolder.frameId = "6001";
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/blue.png";
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops a load from one test from
        // finishing into the next.
        Glide.tearDown();
    }

    /** Gallery tab → pick (101) → UCrop screen (69) → Done → the crop back in the editor. */
    private void pickAndCrop(Dual_Edit editor, Bitmap photo) throws Exception {
        // newFile creates an empty file under the rule's folder, and the rule deletes it after the
        // test.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the file decodes back to
            // exactly these pixels.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.line_gallary).performClick();
        // Consumes the pick that the gallery tap started, so the next call to
        // getNextStartedActivityForResult sees the crop request that receiveResult triggers.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Building UCropActivity from the editor's own intent runs the real crop screen on the
        // picked file; its result code and intent are then passed back as the system would pass
        // them.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.ucrop_done).performClick();
        shadow.receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    /**
     * Casts to BitmapDrawable, so the view must hold a bitmap image whenever it is polled.
     */
    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void twoCroppedPhotosUnderTheFrameSaveToOneJpegAndOnePreview() throws Exception {
        // Creates the public Downloads folder that the save writes under; the last test shows what
        // happens when the folder is blocked.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Dual_Edit editor = Robolectric.buildActivity(Dual_Edit.class).setup().get();
        // Category 601 lists three frames, and the one at index 2 is the locked frame tapped
        // below.
        waitFor(() -> editor.items.size() == 3);
        // The served frame (blue.png, 48 px) replaces the placeholder.
        waitFor(() -> width(editor.frameImage) == 48);

        // Frame 6003 is locked ("on") and nobody has paid: it opens in the preview dialog.
        View row = editor.itemRecycler.getChildAt(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        // Both events share one timestamp, so down and up form a single tap 5 px inside the row's
        // top-left corner.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.itemRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
        // showim is the dialog's button that applies the previewed frame.
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        // Polls the middle of the 48 px frame, at (24, 24), until it reads 0xFF828282, which shows
        // the locked frame's image has replaced blue.png.
        waitFor(() -> ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap().getPixel(24, 24) == 0xFF828282);

        // The flag turns before each pick: the first crop fills the second photo.
        pickAndCrop(editor, redBluePhoto(60, 40));
        assertNotNull(editor.secondImage.getDrawable());
        assertNull(editor.croppedImage.getDrawable());
        pickAndCrop(editor, redBluePhoto(30, 50));
        assertNotNull(editor.croppedImage.getDrawable());
        // savedImagePath points at the last crop written to disk; a width of 30 matches the second
        // 30 x 50 photo.
        assertEquals(30, BitmapFactory.decodeFile(Dual_Edit.savedImagePath).getWidth());

        // Filters open only once both photos are in. With no swap, ef1 tints croppedImage alone,
        // the photo the tools point at by default.
        editor.findViewById(R.id.line_filter).performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        editor.findViewById(R.id.ef1).performClick();
        assertNotNull(editor.croppedImage.getColorFilter());
        assertNull(editor.secondImage.getColorFilter());

        while (shadowOf(editor).getNextStartedActivity() != null) ;
        // Read before the save: a point 2 px inside the watermark's top-left corner, which is
        // looked up at the same coordinates in the saved picture.
        int markX = editor.watermarkLayout.getLeft() + 2, markY = editor.watermarkLayout.getTop() + 2;
        editor.findViewById(R.id.btn_next_cat2).performClick();
        // second_rel is the choice in the dialog that goes on to save the JPEG and start the
        // preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // Matching widths let markX and markY be read straight off the saved picture.
        assertEquals(editor.captureLayout.getWidth(), saved.getWidth());
        // The chosen frame lies over both photos, and the watermark was chosen: it darkens its corner.
        assertTrue(Math.abs(Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)) - 0x82) < 8);
        // Red below 0x70 at the watermark's corner shows the watermark is drawn there, darker than
        // the frame around it.
        assertTrue(Color.red(saved.getPixel(markX, markY)) < 0x70);
        // Idles the main looper thirty times with 10 ms sleeps, about 300 ms, so a second preview
        // start from late background work would have time to appear.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull("the preview opens once", shadowOf(editor).peekNextStartedActivity());
    }

    @Test
    public void framesAlreadyListedStayWhenTheNextPageFindsNoNetwork() throws Exception {
        Dual_Edit editor = Robolectric.buildActivity(Dual_Edit.class).setup().get();
        waitFor(() -> editor.items.size() == 3);
        // A null active network makes the editor see no connection for the next page request that
        // loadFrames makes.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.loadFrames(editor.endpointName);
        // The frames already listed stay visible instead of being hidden.
        assertEquals(View.VISIBLE, editor.itemRecycler.getVisibility());
    }

    @Test
    public void photoToolsWaitForBothPhotos() {
        Dual_Edit editor = Robolectric.buildActivity(Dual_Edit.class).setup().get();
        editor.findViewById(R.id.line_filter).performClick();
        assertEquals("Please select images...", ShadowToast.getTextOfLatestToast());
        Dual_Edit.bitmapOne = redBluePhoto(10, 10);
        editor.findViewById(R.id.line_blur).performClick();
        editor.findViewById(R.id.filp_lin).performClick();
        // Three taps give three toasts: filter with no photos, then blur and flip with only
        // bitmapOne set. Neither panel opens.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        assertEquals(View.GONE, editor.blurPanel.getVisibility());
        // Both static photos set, as an earlier editor leaves them, but this editor has no blur
        // source yet: the blur slider stays shut.
        Dual_Edit.bitmapTwo = redBluePhoto(10, 10);
        editor.findViewById(R.id.line_blur).performClick();
        // A fourth toast, and the slider stays shut even though both static photos are set.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(View.GONE, editor.blurPanel.getVisibility());
    }

    @Test
    public void theSwapButtonTurnsTheToolsToTheOtherPhoto() {
        // Setting both statics before the editor is built is enough for the filter tools to open
        // without any picking.
        Dual_Edit.bitmapOne = Dual_Edit.bitmapTwo = redBluePhoto(10, 10);
        Dual_Edit editor = Robolectric.buildActivity(Dual_Edit.class).setup().get();
        editor.findViewById(R.id.line_filter).performClick();
        // Each click of image_view switches which photo the tools edit: after one click ef1 tints
        // secondImage, and after a second click ef2 tints croppedImage again.
        editor.findViewById(R.id.image_view).performClick();
        editor.findViewById(R.id.ef1).performClick();
        assertNotNull(editor.secondImage.getColorFilter());
        assertNull(editor.croppedImage.getColorFilter());
        editor.findViewById(R.id.image_view).performClick();
        editor.findViewById(R.id.ef2).performClick();
        assertNotNull(editor.croppedImage.getColorFilter());
    }

    @Test
    public void stickersDownloadOffTheMainThreadAndAMissingOneShowsAnError() throws Exception {
        Dual_Edit editor = Robolectric.buildActivity(Dual_Edit.class).setup().get();
        View stickers = editor.findViewById(R.id.stickerview);
        // The expected colour is read at (1, 1) from the same purple.png file the server serves,
        // so the check does not depend on its exact value.
        int purple = BitmapFactory.decodeStream(ContentServer.class.getResourceAsStream("data/images/purple.png")).getPixel(1, 1);
        // line_sticker opens the sticker picker for result with request code 155; the test answers
        // that request itself instead of running the picker.
        editor.findViewById(R.id.line_sticker).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(155, picker.requestCode);
        // The picker's choice travels through the static stickerUrl rather than the result intent,
        // which is why the result data is null.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/purple.png";
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        // Polls the sticker view's centre until the downloaded sticker is drawn there.
        waitFor(() -> centre(stickers) == purple);

        // The server has no file at this URL, so the download fails and the editor shows
        // image_error.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/missing.png";
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(editor.getString(R.string.image_error), ShadowToast.getTextOfLatestToast());
        // The failed download leaves the first sticker in place.
        assertEquals(purple, centre(stickers));
    }

    /**
     * Draws the view into a new ARGB bitmap of the view's size and reads the middle pixel;
     * createBitmap throws on zero width or height, so the view must already be laid out.
     */
    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void aSaveThatCannotBeWrittenShowsAnErrorAndNoPreview() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Dual_Edit editor = Robolectric.buildActivity(Dual_Edit.class).setup().get();
        // A file where the app's folder should be: the JPEG cannot be written.
        try (FileOutputStream out = new FileOutputStream(new File(downloads, editor.getString(R.string.app_name)))) {
            out.write(1);
        }
        // A marker value: if the failed save changed savedImagePath, the assertion below would
        // catch it.
        SharedImageHolder.savedImagePath = "earlier.jpg";
        while (shadowOf(editor).getNextStartedActivity() != null) ;
        editor.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(editor.getString(R.string.image_error), ShadowToast.getTextOfLatestToast());
        assertEquals("earlier.jpg", SharedImageHolder.savedImagePath);
        // After the failure no preview screen was started.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
