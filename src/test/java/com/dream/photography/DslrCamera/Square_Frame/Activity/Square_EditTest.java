package com.dream.photography.DslrCamera.Square_Frame.Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CropImage;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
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

import unnamed.SelectedImageStore;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Square_EditTest {
    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static int iconOf(Activity screen, int id) {
        return shadowOf(((android.widget.ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void photoUnderTheSquareFrameIsSavedAndBackLeaves() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.listType = "cat";
        SharedImageHolder.categoryId = "401";
        SharedImageHolder.frameUrl = serverRule.server.baseUrl() + "images/green.png";
        SharedImageHolder.savedImagePath = null;
        SelectedImageStore.selectedImage = null;
        Square_Edit editor = Robolectric.buildActivity(Square_Edit.class).setup().get();
        waitFor(() -> editor.quoteItems.size() == 3);

        editor.findViewById(R.id.line_filter).performClick();
        assertEquals("Please select images..", ShadowToast.getTextOfLatestToast());

        // Gallery (1) → CropImage (121) → the crop under the frame.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            redBluePhoto(60, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.line_gallary).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(CropImage.class, crop).setup().get().findViewById(R.id.crop_done).performClick();
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(SelectedImageStore.selectedImage);

        // The Frame tab lights up, and goes back to its idle icon when another tab is chosen.
        editor.findViewById(R.id.frame_lin).performClick();
        assertEquals(R.drawable.frame_fill, iconOf(editor, R.id.frame_));
        editor.findViewById(R.id.line_filter).performClick();
        assertEquals(R.drawable.frame, iconOf(editor, R.id.frame_));

        shadow.clearNextStartedActivities();
        editor.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> SharedImageHolder.savedImagePath != null && new File(SharedImageHolder.savedImagePath).length() > 0);
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(SharedImageHolder.savedImagePath, saved);
        assertEquals("image/jpeg", saved.outMimeType);

        editor.findViewById(R.id.cat2_back).performClick();
        assertTrue(editor.isFinishing());
        assertNull(shadow.getNextStartedActivity());
    }
}
