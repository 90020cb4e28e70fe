/*
 * Drives the landscape frame editor from a tapped frame to a saved picture, with ServerRule
 * serving frame images and lists. The test fills SharedImageHolder as a tapped frame of category
 * 503 and builds the editor. It passes a gallery result and a crop through CropImage, then opens
 * the category's frame list. It taps a frame, waits for that frame's view count to update, and
 * saves through the watermark dialog. The checks cover the frame box's 3:2 shape, the recorded
 * start of the preview, and a JPEG that is as wide as the box and wider than it is tall.
 */
package com.dream.photography.DslrCamera.Landscape.Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static com.dream.photography.DslrCamera.Portrait_Frame.Activity.PortraitEditTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CropImage;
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

import java.io.File;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandscapeEditTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        // Resets Glide's process-wide instance after each test.
        Glide.tearDown();
    }

    @Test
    public void listsTheCategorysLandscapeFramesAndSavesTheLandscapePictureAsJpeg() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // As Images_Landscape_PhotoFrame leaves it: frame 5007 of the Holi category tapped.
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/yellow.png";
        SharedImageHolder.listType = "cat";
        SharedImageHolder.categoryId = "503";
        SharedImageHolder.frameId = "5007";
        // Cleared so that the later check sees only the path written by this save.
        SharedImageHolder.savedImagePath = null;
        Landscape_Edit editor = Robolectric.buildActivity(Landscape_Edit.class).setup().get();
        // The frame box is two thirds as high as it is wide, with integer division: a box 360 wide
        // must be 240 high.
        assertEquals(editor.FRL.getWidth() * 2 / 3, editor.FRL.getHeight());

        editor.findViewById(R.id.line_gallary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The gallery result makes the editor start CropImage for a result, and that request is
        // read here.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // Building CropImage with the editor's request and clicking done makes the crop. The
        // result goes back with no data, so the editor has to get the crop from CropImage itself.
        Robolectric.buildActivity(CropImage.class, crop.intent).setup().get().findViewById(R.id.crop_done).performClick();
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, null);

        editor.findViewById(R.id.frame_lin).performClick();
        RecyclerView frames = editor.findViewById(R.id.recyclerview);
        // The list fills from a server page later, and three children mean that the page for the
        // category has loaded.
        waitFor(() -> frames.getChildCount() == 3);
        // Position 1 holds frame 5008, the one tapped next.
        assertEquals("5008", editor.frameList.get(1).getId());
        tap(frames, 1); // the landscape view report answers, and the count goes up
        // "39" is the count in the server's answer, so the string match shows the list item was
        // updated from the reply.
        waitFor(() -> editor.frameList.get(1).getViewCount().equals("39"));

        // The gallery and crop starts are still recorded, and clearing them leaves only the
        // preview start for the peek below.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.btn_next_cat2).performClick();
        // The save starts from the dialog's second_rel choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null); // once the file is written
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedImageHolder.savedImagePath != null && new File(SharedImageHolder.savedImagePath).length() > 0);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(SharedImageHolder.savedImagePath, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(editor.FRL.getWidth(), options.outWidth);
        // A height below the width shows that the landscape shape of the frame box survived the
        // save.
        assertTrue(options.outHeight < options.outWidth);
    }
}
