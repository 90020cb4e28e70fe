/*
 * Checks the blur screen that asks for its own photo. On start it sends a pick request, and the
 * test answers it with a file URI to a 200 by 100 red-and-blue PNG. The test waits for
 * blurredBitmap, moves the slider and checks that the border pixels are mixed. The save button
 * must start the preview and leave in SharedImageHolder the path of a JPEG as wide as the source.
 */
package com.dream.photography.DslrCamera;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_BlurviewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Resets Glide's process-wide instance so image loads from this test don't reach the next.
        Glide.tearDown();
    }

    @Test
    public void blursThePickedPhotoAndSavesAJpegShownByThePreview() throws Exception {
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            redBluePhoto(200, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LAYOUT_BlurviewActivity activity = Robolectric.buildActivity(LAYOUT_BlurviewActivity.class).setup().get();
        // The recorded start wraps the pick intent under EXTRA_INTENT, the way
        // Intent.createChooser does, hence the unwrapping below.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // receiveResult sends the answer back through onActivityResult with the request code
        // recorded for the pick.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> activity.blurredBitmap != null);

        // setProgress calls the seek bar listener right away, and the pixel is read on the next
        // line, so the test relies on the blur being redone within this call.
        activity.blurSeekBar.setProgress(30);
        // In the 200 by 100 photo, (95, 50) lies five columns left of the red/blue border at
        // column 100, halfway down.
        int border = activity.blurredBitmap.getPixel(95, 50);
        assertTrue("red and blue mixed at the border", Color.red(border) > 20 && Color.blue(border) > 20);

        activity.findViewById(R.id.blur_save).performClick();
        // No wait is needed here: the save and the start of the preview both happen within the
        // click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LAYOUT_PreviewActivity.class.getName(), next.getComponent().getClassName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(SharedImageHolder.savedImagePath, options);
        assertEquals("image/jpeg", options.outMimeType);
        // A width of 200 matches the picked PNG, so the saved picture is not scaled.
        assertEquals(200, options.outWidth);
    }
}
