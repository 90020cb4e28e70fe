/*
 * Drives the saved-pictures screen on Robolectric by inserting two JPEGs into the fake media store
 * and then opening the screen. It checks that the screen lists both, opens one full-size and
 * shares it as a content Uri, then deletes one after a confirm dialog. The rows must exist before
 * the activity is built, since the assertions expect them listed once setup() returns. Thumbnails
 * load through Glide, so the test waits for drawables before it clicks.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_CreationActivityTest {

    @After
    public void tearDown() {
        // Glide keeps one global instance, and tearing it down after each test keeps one test's
        // loads and caches out of the next.
        Glide.tearDown();
    }

    @Test
    public void listsTheSavedImagesSharesOneAndDeletesOne() throws Exception {
        // Two saves in Downloads/<app_name>, as the media store holds them once scanned.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Two distinct names give two rows in the listing, which the item count of 2 below checks.
        for (String name : new String[]{"20240101_100000.jpg", "20240101_100001.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/DSLR Camera");
            // The returned row Uri is both where the JPEG bytes are written and what the bucket
            // update targets.
            Uri row = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(row)) {
                redBluePhoto(40, 30).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // The fake media store names the bucket after the top folder; a device names it after the file's own.
            values.clear();
            // The value is the folder name inside Downloads that the rows were put in.
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "DSLR Camera");
            resolver.update(row, values, null, null);
        }
        LAYOUT_CreationActivity activity = Robolectric.buildActivity(LAYOUT_CreationActivity.class).setup().get();
        // The path is kept now because the row is deleted later, and the file must then be gone.
        File first = new File(activity.imagePaths.get(0));
        RecyclerView grid = activity.recyclerView;

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.imageView);
        // Clicking before the thumbnail has loaded would exercise an empty view.
        waitFor(() -> thumb.getDrawable() != null);

        // The detail view shows the image; "More" shares it as a content Uri of the FileProvider.
        thumb.performClick();
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        waitFor(() -> activity.fullImage.getDrawable() != null);
        activity.findViewById(R.id.lyMore).performClick();
        // Sharing starts an activity, so the share intent is read from the started-activity queue.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.dream.photography.DslrCamera.provider", stream.getAuthority());
        // Back closes the detail view first, which leaves the list showing for the row delete.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());

        // The row's delete asks first, then removes the file and the row.
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted to the main thread, so the file and the adapter
        // are checked after it.
        shadowOf(getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
