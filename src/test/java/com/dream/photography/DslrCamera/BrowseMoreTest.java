/*
 * Robolectric tests that drive the sticker, dual frame and photo cut screens against a content
 * server supplied by ServerRule. Native graphics mode lets drawn and saved pixels be checked. Each
 * test builds an activity, waits with waitFor for asynchronous loads, and taps rows with synthetic
 * touch events. It then replays each started intent into the next activity. View and download
 * counts are checked by reading the category list back from the server through a fresh request.
 */
package com.dream.photography.DslrCamera;

import android.os.Looper;
import java.time.Duration;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.Dual.Activity.Category_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.Dual.Activity.Dual_Edit;
import com.dream.photography.DslrCamera.Dual.Activity.Images_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_CropActivity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.Photo_Cut.Activity.Category_Photo_Cut;
import com.dream.photography.DslrCamera.Sticker.Images_PhotoSticker;
import com.dream.photography.DslrCamera.Sticker.Sticker_Activity;
import com.dream.photography.DslrCamera.Sticker.Sticker_Edit_Activity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import contentserver.ContentServer;
import unnamed.CategoryFragment2;
import unnamed.DualFrameFestivalFragment;
import unnamed.PhotoCutFrameFragment;
import unnamed.QuoteRequestHelper;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;
import unnamed.StickerCategoryFragment;

/** Stickers (tab → grid → sticker on a picked photo → saved), dual frames (tabs → frames → Dual_Edit), photo cut. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseMoreTest {
    /**
     * Provides the server for each test. Tests that stop and restart it replace serverRule.server
     * and reset the URL themselves.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();
    /**
     * Holds the photo file that the sticker test hands to the editor as the picked picture.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        // Glide keeps one process-wide instance. Tearing it down after each test stops requests
        // and caches from one test from reaching the next.
        Glide.tearDown();
    }

    /**
     * Sends a down and an up 20 ms apart at a point 5 px inside the row's top-left corner.
     * RecyclerItemClickListener's GestureDetector reads this pair as a single tap and reports
     * onItemClick. The row must already be laid out, or findViewByPosition returns null.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    /** One picked picture's row from a cloud or document provider: a name, no file path column. */
    private static class NoPathCursor extends BaseCursor {
        private final MatrixCursor row = new MatrixCursor(new String[]{"_display_name"});
        /**
         * The only column is the display name, so any lookup of a file path column finds none.
         */
        NoPathCursor() { row.addRow(new Object[]{"photo.png"}); }
        @Override public int getCount() { return row.getCount(); }
        @Override public boolean moveToFirst() { return row.moveToFirst(); }
        @Override public int getColumnIndex(String column) { return row.getColumnIndex(column); }
        @Override public int getColumnIndexOrThrow(String column) { return row.getColumnIndexOrThrow(column); }
        @Override public String getString(int column) { return row.getString(column); }
        @Override public void close() { row.close(); }
        @Override public boolean isClosed() { return row.isClosed(); }
    }

    /** The server's first page of a category, with its view and download counts. */
    private static String serverList(String method, String catId) {
        // Sends a page-1 request for the method and category straight away on the test thread. The
        // response text is searched for counts, and an IOException fails the test.
        try {
            return new QuoteRequestHelper(RuntimeEnvironment.getApplication()).buildRequest(method, 1, "", "", "",
                    catId, "", "", "", "", "", "", "", "", "", "", "", null).send();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String tab(int i) {
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>", so this finds a tab's fragment through the fragment manager.
        return "android:switcher:" + R.id.viewPager + ":" + i;
    }

    @Test
    public void stickerCategoryToASavedStickerPhoto() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Sticker_Activity section = Robolectric.buildActivity(Sticker_Activity.class).setup().get();
        RecyclerView daily = ((StickerCategoryFragment) section.getSupportFragmentManager().findFragmentByTag(tab(0))).categoryList;
        // Waiting for both category rows means the list is laid out, so tap can find row 0.
        waitFor(() -> daily.getChildCount() == 2);
        tap(daily, 0);
        // Robolectric only records startActivity, so the recorded intent is used to build the next
        // activity by hand.
        Images_PhotoSticker grid = Robolectric.buildActivity(Images_PhotoSticker.class, shadowOf(section).getNextStartedActivity()).setup().get();
        waitFor(() -> grid.recyclerView.getChildCount() == 3);
        tap(grid.recyclerView, 0);
        Intent editIntent = shadowOf(grid).getNextStartedActivity();
        // The editor receives the sticker's image URL from the server as an extra.
        assertEquals(serverRule.server.baseUrl() + "images/orange.png", editIntent.getStringExtra("sticker"));

        Sticker_Edit_Activity editor = Robolectric.buildActivity(Sticker_Edit_Activity.class, editIntent).setup().get();
        File photo = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            redBluePhoto(40, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(editor);
        // The editor opens a chooser on start. Its result is then delivered with the temporary
        // file's URI, as if that photo had been picked.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The expected colour is read from the same orange.png the server sends, so it does not
        // depend on a fixed value.
        int orange = BitmapFactory.decodeStream(getClass().getResourceAsStream("/contentserver/data/images/orange.png")).getPixel(0, 0);
        View view = editor.stickerView;
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is redrawn on each poll until the sticker image has loaded and covers the
        // centre.
        waitFor(() -> {
            view.draw(new Canvas(shown));
            return shown.getPixel(view.getWidth() / 2, view.getHeight() / 2) == orange;
        });

        editor.findViewById(R.id.sticker_save).performClick();
        // Saving finishes asynchronously, so the test waits until some activity has been started
        // and then checks that it is the preview screen.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The saved file's path is read from SharedImageHolder.savedImagePath; the .jpg ending
        // shows it was written as JPEG.
        assertTrue(SharedImageHolder.savedImagePath.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // The saved picture's width equals the sticker view's width.
        assertEquals(view.getWidth(), saved.getWidth());
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), edge = saved.getPixel(3, saved.getHeight() / 2);
        // Ranges are used instead of exact values to allow for JPEG compression. The centre sample
        // falls on the sticker, and the sample 3 px in from the edge falls on the photo's red
        // part.
        assertTrue(Color.green(centre) > 120 && Color.green(centre) < 180 && Color.red(edge) > 220 && Color.green(edge) < 30);
        // Sticker 2001 had 16 views and 7 downloads: the grid reported a view, the editor a download.
        waitFor(() -> serverList("get_image_sticker_frame", "201").contains("\"view_count\":\"17\",\"download_count\":\"8\""));
    }

    @Test
    public void anOnStickerShowsItsPreviewBeforeTheEditor() throws Exception {
        // The grid is opened straight from an intent carrying the catid and catname extras,
        // skipping the category screen.
        Intent intent = new Intent().putExtra("catid", "201").putExtra("catname", "Emoji");
        Images_PhotoSticker grid = Robolectric.buildActivity(Images_PhotoSticker.class, intent).setup().get();
        waitFor(() -> grid.recyclerView.getChildCount() == 3);
        // Row 2 is an "on" sticker, so the tap starts nothing and shows the preview dialog
        // instead.
        tap(grid.recyclerView, 2);
        assertNull(shadowOf(grid).getNextStartedActivity());
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.showim).performClick();
        // Confirming the preview starts the editor with the sticker's id as downloadID and
        // dismisses the dialog.
        assertEquals("2003", shadowOf(grid).getNextStartedActivity().getStringExtra("downloadID"));
        assertFalse(preview.isShowing());
    }

    @Test
    public void dualTabsThenAFrameOpensDualEditWithIt() throws Exception {
        Category_Dual_PhotoFrame screen = Robolectric.buildActivity(Category_Dual_PhotoFrame.class).setup().get();
        // Both tab fragments exist after setup, so the daily and festival lists load at the same
        // time.
        RecyclerView daily = ((CategoryFragment2) screen.getSupportFragmentManager().findFragmentByTag(tab(0))).recyclerView;
        RecyclerView festival = ((DualFrameFestivalFragment) screen.getSupportFragmentManager().findFragmentByTag(tab(1))).recyclerView;
        waitFor(() -> daily.getChildCount() == 2 && festival.getChildCount() == 2);
        // The second festival row is labelled with the server's category name.
        assertEquals("Valentine", ((TextView) festival.getChildAt(1).findViewById(R.id.tv_category)).getText().toString());
        tap(daily, 0);
        Images_Dual_PhotoFrame frames = Robolectric.buildActivity(Images_Dual_PhotoFrame.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The frame screen's title is the tapped category's name.
        assertEquals("Couple", ((TextView) frames.findViewById(R.id.title)).getText().toString());
        waitFor(() -> frames.recyclerView.getChildCount() == 3);

        tap(frames.recyclerView, 0);
        // Frame 6001 is not "on", so the tap starts Dual_Edit directly with no dialog.
        assertEquals(Dual_Edit.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        assertEquals(serverRule.server.baseUrl() + "images/blue.png", SharedImageHolder.frameUrl);
        // The three stored values are joined into one string so a single assertion checks them
        // all.
        assertEquals("6001 601 cat", SharedImageHolder.frameId + " " + SharedImageHolder.categoryId + " " + SharedImageHolder.listType);
        // Frame 6003 is "on": its preview comes first, then the editor.
        tap(frames.recyclerView, 2);
        assertNull(shadowOf(frames).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals(Dual_Edit.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        assertEquals("6003", SharedImageHolder.frameId);
        // Done in Dual_Edit reports the download, and the earlier tap reported the view, which is
        // why the counts checked below each rise by one.
        frames.findViewById(R.id.btn_done).performClick();
        // 6003 had 44 views and 21 downloads.
        waitFor(() -> serverList("get_image_dual_photo_frame", "601").contains("\"view_count\":\"45\",\"download_count\":\"22\""));
    }

    @Test
    public void photoCutFrameThroughItsPreviewAndThePickerToTheCropScreen() throws Exception {
        // sourceSubtype is a static that persists across tests, so it is reset first; the later
        // check then shows that this flow set it.
        SharedImageHolder.sourceSubtype = 0;
        Category_Photo_Cut screen = Robolectric.buildActivity(Category_Photo_Cut.class).setup().get();
        RecyclerView list = ((PhotoCutFrameFragment) screen.getSupportFragmentManager().findFragmentByTag(tab(0))).recyclerView;
        waitFor(() -> list.getChildCount() == 4);
        // Row 1's tap opens its preview dialog, and confirming it fills the SharedImageHolder
        // values checked next.
        tap(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals(serverRule.server.baseUrl() + "images/green.png 0 pri 2 2", SharedImageHolder.frameUrl + " "
                + SharedImageHolder.frameId + " " + SharedImageHolder.listType + " " + SharedImageHolder.editMode
                + " " + SharedImageHolder.sourceSubtype);
        ShadowActivity shadow = shadowOf(screen);
        // Once the frame is chosen, the screen opens a chooser for the photo.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        // A cloud picker's provider: no file path column, only the picture's bytes.
        Uri picked = Uri.parse("content://com.google.android.apps.photos.contentprovider/1");
        // The resolver answers the query with NoPathCursor and the stream with the PNG bytes of a
        // 40 by 30 picture, so the photo can only be read from the stream.
        shadowOf(screen.getContentResolver()).setCursor(picked, new NoPathCursor());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        redBluePhoto(40, 30).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(LAYOUT_CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The decoded picture's width of 40 is in SharedImageHolder.bitmap before the crop screen
        // runs.
        assertEquals(40, SharedImageHolder.bitmap.getWidth());
    }

    @Test
    public void photoCutGridComesWithTryAgainAndStaysUnderTheErrorOfALaterPage() throws Exception {
        // With the server stopped, the first load fails and the message layout with its retry
        // button appears.
        serverRule.server.stop();
        Category_Photo_Cut screen = Robolectric.buildActivity(Category_Photo_Cut.class).setup().get();
        PhotoCutFrameFragment cut = (PhotoCutFrameFragment) screen.getSupportFragmentManager().findFragmentByTag(tab(0));
        waitFor(() -> cut.emptyLayout.getVisibility() == View.VISIBLE);
        // A fresh server is started and its URL set, so the retry below reaches it.
        serverRule.server = ContentServer.start(0);
        ServerRule.setServerUrl(serverRule.server.baseUrl());
        cut.retryButton.performClick();
        // The retried load fills all four rows and makes the grid visible.
        waitFor(() -> cut.recyclerView.getVisibility() == View.VISIBLE && cut.recyclerView.getChildCount() == 4);
        assertEquals(View.GONE, cut.emptyLayout.getVisibility());
        serverRule.server.stop();
        cut.refreshing = true; // what scrolling to the end does
        // The server is stopped again, so this later page fails. The error layout appears while
        // the four rows stay in the visible grid.
        cut.loadPhotos(cut.apiAction);
        waitFor(() -> cut.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cut.recyclerView.getVisibility());
        assertEquals(4, cut.recyclerView.getChildCount());
    }

    @Test
    public void emptyDualCategoryAndServerErrorShowTheirMessage() throws Exception {
        // Category 9999 has no frames, so a successful empty load shows "Not Found".
        Images_Dual_PhotoFrame empty = Robolectric.buildActivity(Images_Dual_PhotoFrame.class, new Intent().putExtra("catid", "9999")).setup().get();
        waitFor(() -> empty.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("Not Found", empty.emptyText.getText().toString());
        serverRule.server.stop();
        // With the server down, the same screen shows the err_server text instead.
        Images_Dual_PhotoFrame failed = Robolectric.buildActivity(Images_Dual_PhotoFrame.class, new Intent().putExtra("catid", "601")).setup().get();
        waitFor(() -> failed.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(failed.getString(R.string.err_server), failed.emptyText.getText().toString());
    }
}
