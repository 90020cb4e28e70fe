/*
 * Tests Square_Edit under Robolectric with native graphics, against a local server from
 * ServerRule. Setup goes through shared static state: SharedImageHolder supplies the list type,
 * category and frame URL, and SelectedImageStore holds the picked photo. openWithPhoto takes a
 * photo from the gallery, through CropImage and back into the editor. The tests cover saving a
 * square JPEG and opening LAYOUT_PreviewActivity, keeping listed frames when a later page finds no
 * network, adding stickers returned from the picker through Edit_Images_PhotoSticker.stickerUrl,
 * and a save that cannot be written. The waiting and pixel helpers come from other test classes.
 */
package com.dream.photography.DslrCamera.Square_Frame.Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static com.dream.photography.DslrCamera.Portrait_Frame.Activity.PortraitEditTest.pixel;
import static com.dream.photography.DslrCamera.Portrait_Frame.Activity.PortraitEditTest.served;
import static com.dream.photography.DslrCamera.Portrait_Frame.Activity.PortraitEditTest.watermarkPixels;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CropImage;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.SelectedImageStore;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Square_EditTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void photoUnderTheSquareFrameIsSavedAndBackLeaves() throws Exception {
        // The save writes under the public Downloads folder, so the folder is created first.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // Static state left over from other tests is reset here. The editor starts from these
        // values, loading the frames of category 401 and the frame image from the server.
        SharedImageHolder.listType = "cat";
        SharedImageHolder.categoryId = "401";
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/green.png";
        SharedImageHolder.savedImagePath = null;
        SelectedImageStore.selectedImage = null;
        Square_Edit editor = Robolectric.buildActivity(Square_Edit.class).setup().get();
        // Three frames means the first page of category 401 has loaded.
        waitFor(() -> editor.frameList.size() == 3);

        editor.findViewById(R.id.line_filter).performClick();
        // Filter with no photo chosen yet is refused with a toast.
        assertEquals("Please select images..", ShadowToast.getTextOfLatestToast());

        // Gallery (1) → CropImage (121) → the crop under the frame.
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.line_gallary).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // CropImage is built from the editor's intent and its Done button is pressed, then its
        // result is fed back to the editor by hand, because Robolectric does not link the two
        // activities. A null data intent is enough for the editor to take the crop.
        Robolectric.buildActivity(CropImage.class, crop).setup().get().findViewById(R.id.crop_done).performClick();
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(SelectedImageStore.selectedImage);

        // The Frame tab lights up, and goes back to its idle icon when another tab is chosen.
        editor.findViewById(R.id.frame_lin).performClick();
        // getCreatedFromResId tells which drawable resource the icon was last set from.
        assertEquals(R.drawable.frame_fill, shadowOf(editor.frameIcon.getDrawable()).getCreatedFromResId());
        editor.findViewById(R.id.line_filter).performClick();
        assertEquals(R.drawable.frame, shadowOf(editor.frameIcon.getDrawable()).getCreatedFromResId());

        // The gallery and crop intents are dropped, so the next intent read is the one the save
        // starts.
        shadow.clearNextStartedActivities();
        editor.findViewById(R.id.btn_next_cat2).performClick();
        // Save opens a dialog, and the second_rel choice in it leads on to writing the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        waitFor(() -> shadow.peekNextStartedActivity() != null); // once the file is written
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedImageHolder.savedImagePath != null && BitmapFactory.decodeFile(SharedImageHolder.savedImagePath) != null);
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // Equal width and height show that the saved picture keeps the square shape.
        assertEquals(saved.getWidth(), saved.getHeight());
        // The watermark is counted in FRLMain_cat2, the area that gets saved. More than 10 such
        // pixels counts as the watermark being drawn.
        assertTrue("the watermark is in the saved picture", watermarkPixels(editor.findViewById(R.id.FRLMain_cat2)) > 10);

        editor.findViewById(R.id.cat2_back).performClick();
        // Back must finish the editor without starting another screen.
        assertTrue(editor.isFinishing());
        assertNull(shadow.getNextStartedActivity());
    }

    /** Square_Edit as Images_Square_PhotoFrame leaves it, with a photo through CropImage under the frame. */
    Square_Edit openWithPhoto() {
        // Unlike the first test, this setup does not reset savedImagePath or
        // SelectedImageStore.selectedImage.
        SharedImageHolder.listType = "cat";
        SharedImageHolder.categoryId = "401";
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/green.png";
        Square_Edit editor = Robolectric.buildActivity(Square_Edit.class).setup().get();
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.line_gallary).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(CropImage.class, crop).setup().get().findViewById(R.id.crop_done).performClick();
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // Dropping the gallery and crop intents means callers see only what their own actions
        // start.
        shadow.clearNextStartedActivities();
        return editor;
    }

    @Test
    public void framesAlreadyListedStayWhenTheNextPageFindsNoNetwork() throws Exception {
        Square_Edit editor = openWithPhoto();
        waitFor(() -> editor.frameList.size() == 3);
        // With no active network info the editor sees no network. Loading the next page with the
        // current apiAction must leave the frame list already shown still visible.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.loadFrames(editor.apiAction);
        assertEquals(View.VISIBLE, editor.frameRecycler.getVisibility());
    }

    @Test
    public void stickerFromThePickerGoesOverThePictureAndAMissingOneShowsTheError() throws Exception {
        Square_Edit editor = openWithPhoto();
        View stickers = editor.findViewById(R.id.stickerview);
        // The centre of the sticker view is sampled, where the added sticker is expected to
        // appear.
        int cx = stickers.getWidth() / 2, cy = stickers.getHeight() / 2;
        editor.findViewById(R.id.line_sticker).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // Sticker picks come back with request code 155. The chosen URL travels in the static
        // Edit_Images_PhotoSticker.stickerUrl, so the result intent can be null.
        assertEquals(155, picker.requestCode);
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/purple.png";
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        // served gives the colour of the served image, so a match at the centre means the sticker
        // was loaded and drawn there.
        waitFor(() -> pixel(stickers, cx, cy) == served("purple.png"));

        // The server has no such image, so the load fails, a toast shows image_error and the
        // purple sticker stays at the centre.
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/missing.png";
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitFor(() -> editor.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(served("purple.png"), pixel(stickers, cx, cy));
    }

    @Test
    public void aSaveThatCannotBeWrittenShowsTheErrorAndNoPreview() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Square_Edit editor = openWithPhoto();
        // A file where the app's folder should be, so the JPEG can't be written.
        Files.write(new File(downloads, editor.getString(R.string.app_name)).toPath(), new byte[]{1, 2, 3});
        // Cleared first, so the null check at the end proves this failed save recorded no path.
        SharedImageHolder.savedImagePath = null;
        editor.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        waitFor(() -> editor.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        // A failed write must not open the preview.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(SharedImageHolder.savedImagePath);
    }
}
