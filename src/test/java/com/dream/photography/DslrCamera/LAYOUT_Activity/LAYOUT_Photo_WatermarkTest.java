/*
 * Exercises the watermark screen LAYOUT_Photo_Watermark. Logos listed from the test server are
 * tapped, downloaded and placed in a chosen corner, and the save writes the photo with the logo
 * and opens the preview. Other tests keep the last logo when a download fails and keep the list
 * when a later page finds no network. They also route gallery picks of the photo and of a logo to
 * their crop screens, and show the error when the save folder is blocked. The downloaded logo sits
 * in SharedImageHolder.watermarkBitmap, which watermarkColour() samples.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.os.Looper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_Photo_WatermarkTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        // Resets Glide's global instance so that logo loads do not carry over between tests.
        Glide.tearDown();
    }

    /**
     * Taps a row by sending a down and an up event to the list itself, so the list's touch
     * handling sees the tap.
     */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        // Both events share one time, which makes a tap with no hold.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // getLeft and getTop are relative to the list, so 5 pixels in from the row's corner
            // lands inside the row in the list's coordinates.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
    }

    @Test
    public void serverLogoInTheChosenCornerIsSavedWithoutTheAppWatermark() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        // Cleared so that the colour checks below see only logos this test downloads.
        SharedImageHolder.watermarkBitmap = null;
        LAYOUT_Photo_Watermark screen = Robolectric.buildActivity(LAYOUT_Photo_Watermark.class).setup().get();
        RecyclerView logos = screen.findViewById(R.id.rv_category);
        // More than two rows are needed because the test taps row 2.
        PointBlurActivityTest.waitFor(() -> logos.getChildCount() > 2);

        tap(logos, 0); // orange, free: applied once downloaded
        // "110" means red and green high with blue low at pixel (1, 1) of the first logo.
        PointBlurActivityTest.waitFor(() -> "110".equals(watermarkColour()));
        tap(logos, 2); // green, locked ("on"): its preview first
        Dialog preview = ShadowDialog.getLatestDialog();
        // The locked logo is applied only after the preview dialog's button is clicked.
        preview.findViewById(R.id.showim).performClick();
        PointBlurActivityTest.waitFor(() -> "010".equals(watermarkColour()));

        screen.findViewById(R.id.setpostion).performClick();
        screen.findViewById(R.id.bottam_left).performClick();
        assertEquals(View.VISIBLE, screen.bottomStartImage.getVisibility());
        assertEquals(View.GONE, screen.topEndImage.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the corner is laid out

        // first_rel is the save option after which the test expects the app watermark view hidden.
        screen.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.first_rel).performClick();
        PointBlurActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.addwatermark).getVisibility());
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // Eight pixels in from the bottom-left corner must be green, the logo placed in that
        // corner.
        assertEquals("010", LAYOUT_FilterTest.rgb(saved.getPixel(8, saved.getHeight() - 8)));
    }

    static String watermarkColour() {
        // The value is null until a logo has loaded, so a wait on the colour keeps waiting until
        // one has.
        Bitmap logo = SharedImageHolder.watermarkBitmap;
        return logo == null ? null : LAYOUT_FilterTest.rgb(logo.getPixel(1, 1));
    }

    @Test
    public void logoThatCannotBeDownloadedKeepsTheLastOneAndShowsTheError() throws Exception {
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        SharedImageHolder.watermarkBitmap = null;
        LAYOUT_Photo_Watermark screen = Robolectric.buildActivity(LAYOUT_Photo_Watermark.class).setup().get();
        RecyclerView logos = screen.findViewById(R.id.rv_category);
        PointBlurActivityTest.waitFor(() -> logos.getChildCount() > 2);
        tap(logos, 0);
        PointBlurActivityTest.waitFor(() -> "110".equals(watermarkColour()));
        // Only the second item's URL points at a file the server lacks, so tapping it fails while
        // the first logo stays applied.
        screen.items.get(1).imageUrl = serverRule.server.baseUrl() + "images/missing.png";
        tap(logos, 1);
        PointBlurActivityTest.waitFor(() -> screen.getString(R.string.image_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("110", watermarkColour());
        // topEndImage, the corner used here since no position was chosen, still shows the earlier
        // logo.
        assertEquals("110", LAYOUT_FilterTest.rgb(((BitmapDrawable) screen.topEndImage.getDrawable()).getBitmap().getPixel(1, 1)));
    }

    @Test
    public void logosAlreadyListedStayWhenTheNextPageFindsNoNetwork() throws Exception {
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Photo_Watermark screen = Robolectric.buildActivity(LAYOUT_Photo_Watermark.class).setup().get();
        PointBlurActivityTest.waitFor(() -> screen.categoryRecycler.getChildCount() > 2);
        // With no active network the next load finds no connection.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.loadWatermarks(screen.apiMethod);
        // The rows listed earlier keep the list visible.
        assertEquals(View.VISIBLE, screen.categoryRecycler.getVisibility());
    }

    @Test
    public void galleryPhotoOrLogoFromAProviderWithoutAPathGoesToItsCropScreen() throws Exception {
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Photo_Watermark screen = Robolectric.buildActivity(LAYOUT_Photo_Watermark.class).setup().get();
        // The photo: once with no row, once without the "_data" column.
        for (RoboCursor cursor : new RoboCursor[]{LAYOUT_FilterTest.cursor("_data", new Object[0][]), LAYOUT_FilterTest.nameOnly()}) {
            // Cleared so that a width of 40 shows this round's pick was decoded.
            SharedImageHolder.bitmap = null;
            LAYOUT_FilterTest.pickFromProvider(screen, R.id.line_gallary, 1, cursor);
            assertEquals(LAYOUT_CropActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertEquals(40, SharedImageHolder.bitmap.getWidth());
            // The path-query cursor must be closed in both cases.
            assertTrue(cursor.isClosed());
        }
        // The logo from the gallery button.
        LAYOUT_FilterTest.pickFromProvider(screen, R.id.gallery_bg, 2, LAYOUT_FilterTest.nameOnly());
        // The logo pick uses request code 2 and opens the watermark crop screen instead of the
        // photo one.
        assertEquals(LAYOUT_CropPhotoWaterMark.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, SharedImageHolder.watermarkBitmap.getWidth());
    }

    @Test
    public void saveThatCannotBeWrittenShowsTheErrorAndNoPreview() throws Exception {
        // The folder is blocked before the screen opens, so the save cannot create it.
        LAYOUT_CropActivityTest.blockSaveFolder();
        SharedImageHolder.savedImagePath = "before";
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Photo_Watermark screen = Robolectric.buildActivity(LAYOUT_Photo_Watermark.class).setup().get();
        screen.findViewById(R.id.btn_next_cat2).performClick();
        // The save option is clicked, then the shared failure check runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        LAYOUT_CropActivityTest.assertSaveFailed(screen);
    }
}
