package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest;
import com.dream.photography.DslrCamera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The crop round trip as Dual_Edit starts it (Dual_Edit itself is not built yet). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cropScreenWritesTheRotatedCropToTheOutputAndReturnsOk() throws Exception {
        File source = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            PointBlurActivityTest.redBluePhoto(60, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File target = new File(folder.getRoot(), "1700000000000.jpg");
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        UCrop.Options options = new UCrop.Options();
        options.b(false);
        options.d(Color.WHITE);
        options.c(Color.BLUE);
        UCrop.of(Uri.fromFile(source), Uri.fromFile(target))
                .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight).withOptions(options).start(editor);

        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(69, started.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        crop.findViewById(R.id.ucrop_rotate).performClick();
        crop.findViewById(R.id.ucrop_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(Uri.fromFile(target), UCrop.b(shadowOf(crop).getResultIntent()));
        Bitmap written = BitmapFactory.decodeFile(target.getPath());
        assertEquals(40, written.getWidth());
        assertEquals(60, written.getHeight());
        // Turned a quarter to the left: the red left half is now at the bottom.
        assertTrue(Color.red(written.getPixel(20, 55)) > 200 && Color.blue(written.getPixel(20, 5)) > 200);
    }
}
