/*
 * Exercises Portrait_Edit's tools under Robolectric, with ServerRule serving frames, stickers and
 * frame lists. Before each test the editor is built with SharedImageHolder set as a tapped frame
 * of category 301 and with SelectedImageStore cleared. Most tests then call pickPhoto, which plays
 * the gallery pick and the CropImage round trip, before they use a tool. touch and tap send
 * made-up gestures, and pixel and watermarkPixels draw views into bitmaps to read colours. served
 * reads the colour of an image bundled with ContentServer, so the screen can be compared with what
 * the server sent. The tests cover the frame list, filter and flip, drawing with undo and redo,
 * stickers and text, saving, and failed frame pages.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CropImage;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import unnamed.SelectedImageStore;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;

/** Portrait_Edit's tools, opened as Images_Portrait_PhotoFrame leaves SharedImageHolder, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitEditTest {
    @Rule
    public ServerRule serverRule = new ServerRule();
    /**
     * Built anew in openEditor for each test. The failed-page test replaces it once it has stopped
     * the server.
     */
    Portrait_Edit editor;

    @Before
    public void openEditor() {
        // Frame 3001 of category 301 tapped in its list.
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/yellow.png";
        SharedImageHolder.listType = "cat";
        SharedImageHolder.categoryId = "301";
        SharedImageHolder.frameId = "3001";
        // Cleared so that the editor starts with no photo, which the first test's "Please select
        // images.." toast depends on.
        SelectedImageStore.selectedImage = null;
        editor = Robolectric.buildActivity(Portrait_Edit.class).setup().get();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Polls like PointBlurActivityTest.waitFor but stops after 500 rounds, about five seconds of
     * sleeps.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void touch(View view, float[][] points) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        // All events share the down time t, and event i is stamped t + 20 * i, so a three-point
        // stroke lasts 40 ms.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is a DOWN, the last an UP and any in between a MOVE. Two points give
            // a down and an up with no move. Fewer than two points would send only a DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events go straight to the view, so the coordinates are in the view's own space.
            // metaState is 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, points[i][0], points[i][1], 0));
        }
    }

    public static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for an item that is not laid out, so the position must
        // be on screen.
        View item = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, so a down and an up 5 px inside the item's
        // top-left corner make a tap that the list routes to that child.
        touch(list, new float[][]{{item.getLeft() + 5, item.getTop() + 5}, {item.getLeft() + 5, item.getTop() + 5}});
    }

    public static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn into a new bitmap of its own size. Parts it leaves undrawn read as 0,
        // which the undo check depends on.
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Pixels near the bottom of the saved picture that differ from the box as it draws now, with the watermark hidden. */
    public static int watermarkPixels(View box) {
        // Assumes the saved JPEG is at least as large as the box, since its pixels are read with
        // the box's coordinates.
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        Bitmap now = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(now));
        int count = 0;
        // Only the bottom 40 rows are compared, where the watermark is expected.
        for (int y = box.getHeight() - 40; y < box.getHeight(); y++) {
            for (int x = 0; x < box.getWidth(); x++) {
                int a = saved.getPixel(x, y), b = now.getPixel(x, y);
                // The red, green and blue differences are summed, and a sum over 60 counts as
                // changed, which allows for small JPEG differences. White against a grey of 200
                // differs by 55 in each channel, 165 in all, and counts.
                if (Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) > 60) count++;
            }
        }
        return count;
    }

    public static int served(String image) {
        // Reads pixel (1, 1) of the image the server sends from data/images, the same point
        // frameColour reads, so the colours can be compared exactly.
        return BitmapFactory.decodeStream(ContentServer.class.getResourceAsStream("data/images/" + image)).getPixel(1, 1);
    }

    int frameColour() {
        // Reads pixel (1, 1) of the bitmap the frame view now shows.
        return ((BitmapDrawable) editor.frameImage.getDrawable()).getBitmap().getPixel(1, 1);
    }

    /** Gallery result → CropImage (121) → its crop back, as the editor receives them. */
    Bitmap pickPhoto() throws Exception {
        editor.findViewById(R.id.line_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // 121 is the request code the editor uses for the crop. The result goes back with no data,
        // and the crop is read from CropImage.croppedBitmap.
        assertEquals(121, crop.requestCode);
        Robolectric.buildActivity(CropImage.class, crop.intent).setup().get().findViewById(R.id.crop_done).performClick();
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);
        return CropImage.croppedBitmap;
    }

    @Test
    public void toolsWaitForAPhotoThatComesThroughCropUnderTheFrame() throws Exception {
        editor.findViewById(R.id.line_filter).performClick();
        // With no photo, the filter tool shows only a toast and leaves its panel hidden.
        assertEquals("Please select images..", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.open_filter).getVisibility());

        Bitmap crop = pickPhoto();
        assertEquals(unnamed.BitmapHolder.bitmap.getWidth(), crop.getWidth());
        // assertSame shows that the editor displays the very bitmap CropImage produced.
        assertSame(crop, ((BitmapDrawable) editor.croppedImage.getDrawable()).getBitmap());
        // The frame loads later from frameUrl, so the test waits until the frame view shows the
        // served yellow.
        waitFor(() -> frameColour() == served("yellow.png"));
    }

    @Test
    public void frameListOfTheCategoryAppliesATappedFrameAndAnOnFrameAfterItsPreview() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.frame_lin).performClick();
        RecyclerView frames = editor.findViewById(R.id.recyclerview);
        // Three children mean that the frame page of category 301 has loaded.
        waitFor(() -> frames.getChildCount() == 3);
        tap(frames, 1);
        // Tapping position 1 stores its id in SharedImageHolder.frameId at once, and the image
        // loads after it.
        assertEquals("3002", SharedImageHolder.frameId);
        waitFor(() -> frameColour() == served("green.png"));

        tap(frames, 2); // status "on": preview first, frame after the ad
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // showim closes the preview, and the teal frame is expected to load only after that.
        preview.findViewById(R.id.showim).performClick();
        assertFalse(preview.isShowing());
        waitFor(() -> frameColour() == served("teal.png"));
    }

    @Test
    public void filterAndFlipChangeThePhoto() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.line_filter).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.open_filter).getVisibility());
        editor.findViewById(R.id.ef1).performClick();
        // A colour filter on the cropped image shows that effect ef1 was applied.
        assertNotNull(editor.croppedImage.getColorFilter());

        editor.findViewById(R.id.filp_lin).performClick();
        // A scaleX of -1 mirrors the photo horizontally. The delta of 0 demands the exact value.
        assertEquals(-1f, editor.croppedImage.getScaleX(), 0f);
    }

    @Test
    public void drawsWithTheChosenThicknessAndColourThenUndoesAndRedoes() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.line_draw).performClick();
        ((SeekBar) editor.findViewById(R.id.slider_thickness)).setProgress(10); // 35 px
        RecyclerView colours = editor.findViewById(R.id.color_recycler_draw);
        shadowOf(Looper.getMainLooper()).idle();
        tap(colours, 1);
        // cat31 must be the colour of palette item 1, which was tapped above.
        int grey = ContextCompat.getColor(editor, R.color.cat31);
        View drawing = editor.findViewById(R.id.free_draw_view);
        // A horizontal stroke at y 40, from x 10 to x 110.
        touch(drawing, new float[][]{{10, 40}, {60, 40}, {110, 40}});
        // y 55 is 15 px below the line. A 35 px stroke reaches 17.5 px each side, so the point
        // still lies inside the stroke.
        assertEquals(grey, pixel(drawing, 60, 40 + 15));

        editor.findViewById(R.id.btn_undo).performClick();
        // After undo the stroke's point reads 0, fully transparent, so the drawing view draws no
        // background there.
        assertEquals(0, pixel(drawing, 60, 40));
        editor.findViewById(R.id.btn_redo).performClick();
        assertEquals(grey, pixel(drawing, 60, 40));
    }

    @Test
    public void stickerFromThePickerAndTextFromTextActivityGoOverThePicture() throws Exception {
        pickPhoto();
        View stickers = editor.findViewById(R.id.stickerview);
        // The centre of the sticker layer, where the added sticker and text are expected.
        int cx = stickers.getWidth() / 2, cy = stickers.getHeight() / 2;
        editor.findViewById(R.id.line_sticker).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Edit_Sticker_Activity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(155, picker.requestCode);
        // Set before the result arrives, because the editor loads the sticker from this URL when
        // it gets the picker's result.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/purple.png";
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitFor(() -> pixel(stickers, cx, cy) == served("purple.png"));
        // A sticker that can't be downloaded adds nothing and says so.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/missing.png";
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitFor(() -> editor.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        // The centre is still purple, so the failed download put nothing over the earlier sticker.
        assertEquals(served("purple.png"), pixel(stickers, cx, cy));
        // The sticker tab also opens the sticker-category panels.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_sticker_main).getVisibility());
        editor.findViewById(R.id.st_retro).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_sticker_child).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.recycler_retro).getVisibility());
        editor.findViewById(R.id.sticker_child_back).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layout_sticker_child).getVisibility());

        editor.findViewById(R.id.line_text).performClick();
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(97, text.requestCode);
        // The editor reads the text image from Text_Activity.finalBitmap when result 97 arrives,
        // so a 40 by 20 magenta block is put there.
        Text_Activity.finalBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Text_Activity.finalBitmap.eraseColor(Color.MAGENTA);
        shadowOf(editor).receiveResult(text.intent, Activity.RESULT_OK, null);
        // Magenta at the centre shows that the text went above the purple sticker.
        assertEquals(Color.MAGENTA, pixel(stickers, cx, cy));
    }

    @Test
    public void nextSavesTheWatermarkedPictureAsJpegAndOpensThePreview() throws Exception {
        // mkdirs makes sure the Downloads directory exists before the save writes below it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        pickPhoto();
        SharedImageHolder.savedImagePath = null;
        // The gallery and crop starts are cleared, so the peek below sees only the preview start.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.btn_next_cat2).performClick();
        Dialog watermark = ShadowDialog.getLatestDialog();
        watermark.findViewById(R.id.second_rel).performClick();
        // The watermark view is GONE on screen after this choice. watermarkPixels uses that to
        // compare the saved file with the box as it draws now.
        assertEquals(View.GONE, editor.findViewById(R.id.addwatermark).getVisibility());

        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null); // once the file is written
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedImageHolder.savedImagePath != null && new File(SharedImageHolder.savedImagePath).length() > 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(SharedImageHolder.savedImagePath, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved width matches the frame box, so the picture is saved at the box's size.
        assertEquals(editor.FRL.getWidth(), options.outWidth);
        // More than 10 pixels in the bottom 40 rows differ from the box as it is now, so the
        // watermark was drawn into the saved picture.
        assertTrue("the watermark is in the saved picture", watermarkPixels(editor.FRL) > 10);
    }

    @Test
    public void aSaveThatCannotBeWrittenShowsTheErrorAndNoPreview() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A file where the app's folder should be, so the JPEG can't be written.
        java.nio.file.Files.write(new File(downloads, editor.getString(R.string.app_name)).toPath(), new byte[]{1, 2, 3});
        pickPhoto();
        // Cleared so that assertNull below proves this failed save wrote no path.
        SharedImageHolder.savedImagePath = null;
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        // The error toast is the sign that the save attempt has ended, so the checks below run
        // after it.
        waitFor(() -> editor.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(SharedImageHolder.savedImagePath);
    }

    @Test
    public void aFailedPageHidesTheFrameListOnlyWhileItHoldsNoFrames() throws Exception {
        // With the server stopped, the freshly built editor's first frame page cannot load.
        serverRule.server.stop();
        editor = Robolectric.buildActivity(Portrait_Edit.class).setup().get();
        pickPhoto();
        editor.findViewById(R.id.frame_lin).performClick();
        // The progress bar going away marks the end of the failed request.
        waitFor(() -> editor.pb.getVisibility() == View.GONE);
        // With no frames to show, the list stays hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.recyclerview).getVisibility());
        // A new server listens on a new port, and setServerUrl points the app at it.
        serverRule.server = ContentServer.start(0);
        ServerRule.setServerUrl(serverRule.server.baseUrl());
        // apiAction is passed back in so that the same list request is made again.
        editor.loadFrames(editor.apiAction);
        waitFor(() -> editor.frame_recyclerview.getChildCount() == 3);
        // A null active network makes the editor's connectivity check see no connection.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.loadFrames(editor.apiAction); // the next page
        // The list already holds three frames, so a page that cannot load leaves it visible.
        assertEquals(View.VISIBLE, editor.frame_recyclerview.getVisibility());
    }
}
