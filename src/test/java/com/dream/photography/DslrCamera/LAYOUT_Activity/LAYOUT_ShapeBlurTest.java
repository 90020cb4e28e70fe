/*
 * Checks the shape-blur screen from a loaded photo to the collage editor, under Robolectric with
 * native graphics. A 200 by 100 red-and-blue PNG is written to a temporary folder and handed to
 * the screen through its static savedIntent. The test then waits for the static originalBitmap and
 * clicks list item 14, which must become the touch view's selected shape. The save button must
 * start the collage editor and leave in SharedImageHolder a bitmap as wide as the touch view, with
 * the shape mask drawn.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;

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
public class LAYOUT_ShapeBlurTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance, so tearing it down after each test keeps loads
        // and caches from one test out of the next.
        Glide.tearDown();
    }

    @Test
    public void theChosenShapeShowsThePhotoAndNextHandsThePictureToTheCollageEditor() throws Exception {
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 200 by 100 picture gives the 2:1 width-to-height ratio that the wait below uses to
            // recognise this photo once it is loaded.
            redBluePhoto(200, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Home keeps its gallery pick (request 11) here before it starts the screen.
        LAYOUT_ShapeBlur.savedIntent = new Intent().setData(Uri.fromFile(photo));
        LAYOUT_ShapeBlur activity = Robolectric.buildActivity(LAYOUT_ShapeBlur.class).setup().get();
        // The load completes later, so waitFor idles the main looper until originalBitmap exists
        // and has this photo's 2:1 shape.
        waitFor(() -> LAYOUT_ShapeBlur.originalBitmap != null
                && LAYOUT_ShapeBlur.originalBitmap.getWidth() == 2 * LAYOUT_ShapeBlur.originalBitmap.getHeight());

        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so item
        // 14 must be bound in the list at this screen size.
        LAYOUT_ShapeBlur.shapesRecyclerView.findViewHolderForAdapterPosition(14).itemView.performClick();
        assertEquals(14, LAYOUT_ShapeBlur.touchImageView.selectedShapeIndex);

        activity.findViewById(com.dream.photography.DslrCamera.R.id.saveBtn).performClick();
        // getNextStartedActivity removes the recorded intent, so it can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LAYOUT_Collage_Edit.class.getName(), next.getComponent().getClassName());
        // The editor gets the picture as drawn, the shape included.
        assertEquals(LAYOUT_ShapeBlur.touchImageView.getWidth(), SharedImageHolder.bitmap.getWidth());
        assertTrue(LAYOUT_ShapeBlur.touchImageView.maskDrawn);
    }
}
