/*
 * Browses the portrait, square and landscape frame-category screens against the ServerRule content
 * server. It checks that each screen has four tab lists, that tapping a category or frame starts
 * the right list or editor screen, and that a chosen frame is recorded in SharedImageHolder's
 * static fields. Other tests cover the empty and server-error messages, eight paged lists going
 * offline and recovering through Try again, and a picked image whose content URI has no file path.
 * Helpers find a tab's RecyclerView through its pager fragment tag, tap rows with synthetic
 * touches, and compare the recorded frame.
 */
package com.dream.photography.DslrCamera;

import android.os.Looper;
import java.time.Duration;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CARD.Trending_Activity;
import com.dream.photography.DslrCamera.GIF.GIF_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.Home_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_CropActivity;
import com.dream.photography.DslrCamera.Landscape.Activity.Category_Landscape_PhotoFrame;
import com.dream.photography.DslrCamera.Landscape.Activity.Images_Landscape_PhotoFrame;
import com.dream.photography.DslrCamera.Landscape.Activity.Landscape_Edit;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Category_Portrait_PhotoFrame;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Images_Portrait_PhotoFrame;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Portrait_Edit;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Category_Square_PhotoFrame;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Images_Square_PhotoFrame;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Square_Edit;
import com.dream.photography.DslrCamera.Sticker.Images_PhotoSticker;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import unnamed.CardListActivity;
import unnamed.LandscapeFrameFragment;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;
import unnamed.TrendingFragment;

/** The frame category screens, their frame lists and the editors they open, on the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameBrowsingTest {
    /**
     * Each test gets a running content server; stopping it inside a test makes later requests
     * fail.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static RecyclerView tab(FragmentActivity host, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds a page's fragment without reaching into the adapter.
        Object page = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        // Trending pages are TrendingFragment; every other page is cast to LandscapeFrameFragment.
        return page instanceof TrendingFragment ? ((TrendingFragment) page).recyclerView : ((LandscapeFrameFragment) page).recyclerView;
    }

    /** The four tabs: daily and festival categories (first names given), 10 trending and 4 premium frames. */
    private static void tabsLoad(FragmentActivity host, String daily, String festival) throws Exception {
        assertEquals(4, ((TabLayout) host.findViewById(R.id.tabLayout)).getTabCount());
        // Expected item counts in tab order: daily, festival, trending, premium.
        int[] counts = {2, 2, 10, 4};
        for (int i = 0; i < 4; i++) {
            RecyclerView list = tab(host, i);
            int count = counts[i];
            // count is copied into a local that the lambda can capture. The wait also needs a
            // laid-out child, so getChildAt(0) below finds a row.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        }
        assertEquals(daily, ((TextView) tab(host, 0).getChildAt(0).findViewById(R.id.tv_category)).getText().toString());
        assertEquals(festival, ((TextView) tab(host, 1).getChildAt(0).findViewById(R.id.tv_category)).getText().toString());
    }

    /** Taps the item at an adapter position and returns the screen it started. */
    private static Intent tap(Activity activity, RecyclerView list, int position) throws Exception {
        // Waits until the row at that position is bound and laid out before its bounds are read.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        long t = SystemClock.uptimeMillis();
        // Down, then up 20 ms later, 5 px inside the row's corner, makes a single tap on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        // Returns null when the tap only opened a dialog; the premium and locked-frame checks rely
        // on this.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the four static fields that a frame choice writes; a null category means none was
     * recorded.
     */
    private static void assertFrame(String id, String image, String listType, String category) {
        assertEquals(id, SharedImageHolder.frameId);
        // The URL is passed as the failure message, so a mismatch prints it.
        assertTrue(SharedImageHolder.frameUrl, SharedImageHolder.frameUrl.endsWith("/images/" + image));
        assertEquals(listType, SharedImageHolder.listType);
        assertEquals(category, SharedImageHolder.categoryId);
    }

    @Test
    public void portraitDailyCategoryListsItsFramesAndAFrameOpensTheEditor() throws Exception {
        Category_Portrait_PhotoFrame host = Robolectric.buildActivity(Category_Portrait_PhotoFrame.class).setup().get();
        tabsLoad(host, "Nature", "Diwali");
        // Tapping the first daily category starts its frame list and passes catid 301.
        Intent images = tap(host, tab(host, 0), 0);
        assertEquals(Images_Portrait_PhotoFrame.class.getName(), images.getComponent().getClassName());
        assertEquals("301", images.getStringExtra("catid"));

        Images_Portrait_PhotoFrame list = Robolectric.buildActivity(Images_Portrait_PhotoFrame.class, images).setup().get();
        // The list screen shows the catname extra as its title.
        assertEquals("Nature", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // Position 1 is frame 3002 (green.png); listType "cat" comes with category 301.
        Intent editor = tap(list, list.recyclerView, 1);
        assertEquals(Portrait_Edit.class.getName(), editor.getComponent().getClassName());
        assertFrame("3002", "green.png", "cat", "301");
    }

    @Test
    public void squareTrendingFrameOpensTheEditorAndAPremiumOneItsPreviewFirst() throws Exception {
        // Cleared because static fields carry over between tests, and a trending choice must leave
        // it null.
        SharedImageHolder.categoryId = null;
        Category_Square_PhotoFrame host = Robolectric.buildActivity(Category_Square_PhotoFrame.class).setup().get();
        tabsLoad(host, "Flowers", "Navratri");
        // Trending is by views: 4012 (85, "on"), then 4007 (80).
        Intent editor = tap(host, tab(host, 2), 1);
        assertEquals(Square_Edit.class.getName(), editor.getComponent().getClassName());
        assertFrame("4007", "orange.png", "tre", null);
        // 11 is the edit mode a trending choice writes.
        assertEquals(11, SharedImageHolder.editMode);

        // The premium frame at position 0 starts no screen; the tap shows a preview dialog
        // instead.
        assertEquals(null, tap(host, tab(host, 3), 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming in the dialog starts the editor, records frame 4003 with listType "pri", and
        // closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals(Square_Edit.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFrame("4003", "blue.png", "pri", null);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void landscapeFestivalCategoryFramesAndAnOnFramesPreviewOpenLandscapeEdit() throws Exception {
        Category_Landscape_PhotoFrame host = Robolectric.buildActivity(Category_Landscape_PhotoFrame.class).setup().get();
        // The landscape screen titles its first tab "Landscape".
        assertEquals("Landscape", ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        tabsLoad(host, "Beach", "Holi");
        // Tab 1 is festival; its first category, Holi, is passed on as catname.
        Intent images = tap(host, tab(host, 1), 0);
        assertEquals(Images_Landscape_PhotoFrame.class.getName(), images.getComponent().getClassName());
        assertEquals("Holi", images.getStringExtra("catname"));

        Images_Landscape_PhotoFrame list = Robolectric.buildActivity(Images_Landscape_PhotoFrame.class, images).setup().get();
        // The frame at position 2 starts nothing, because it opens its preview dialog first.
        assertEquals(null, tap(list, list.recyclerView, 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(Landscape_Edit.class.getName(), editor.getComponent().getClassName());
        assertFrame("5009", "teal.png", "cat", "503");
    }

    @Test
    public void emptyCategoryAndServerErrorShowTheirMessage() throws Exception {
        // Category 9999 has no frames on the server, so the list comes back empty.
        Intent none = new Intent().putExtra("catid", "9999").putExtra("catname", "None");
        Images_Square_PhotoFrame empty = Robolectric.buildActivity(Images_Square_PhotoFrame.class, none).setup().get();
        waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("Not Found", ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());

        // With the server stopped, every request from the new screen fails.
        serverRule.server.stop();
        Category_Landscape_PhotoFrame host = Robolectric.buildActivity(Category_Landscape_PhotoFrame.class).setup().get();
        String serverError = host.getString(R.string.err_server);
        for (int i = 1; i < 3; i++) {
            // The message sits in the page layout beside the list, so it is looked up from the
            // list's parent.
            View page = ((View) tab(host, i).getParent());
            waitFor(() -> page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
            assertEquals(serverError, ((TextView) page.findViewById(R.id.tv_empty)).getText().toString());
        }
    }

    @Test
    public void listsAlreadyLoadedStayUnderTheMessageOfAnOfflinePageThatTryAgainLoads() throws Exception {
        Images_Portrait_PhotoFrame portrait = Robolectric.buildActivity(Images_Portrait_PhotoFrame.class,
                new Intent().putExtra("catid", "301").putExtra("catname", "Nature")).setup().get();
        Images_Square_PhotoFrame square = Robolectric.buildActivity(Images_Square_PhotoFrame.class,
                new Intent().putExtra("catid", "401").putExtra("catname", "Flowers")).setup().get();
        Images_PhotoSticker stickers = Robolectric.buildActivity(Images_PhotoSticker.class,
                new Intent().putExtra("catid", "201").putExtra("catname", "Emoji")).setup().get();
        Edit_Images_PhotoSticker picker = Robolectric.buildActivity(Edit_Images_PhotoSticker.class,
                new Intent().putExtra("catid", "201").putExtra("catname", "Emoji")).setup().get();
        CardListActivity gifs = Robolectric.buildActivity(GIF_Activity.class).setup().get();
        Trending_Activity cards = Robolectric.buildActivity(Trending_Activity.class).setup().get();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        Category_Portrait_PhotoFrame host = Robolectric.buildActivity(Category_Portrait_PhotoFrame.class).setup().get();
        TrendingFragment trending = (TrendingFragment) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        RecyclerView[] lists = {portrait.recyclerView, square.recyclerView, stickers.recyclerView, picker.recyclerView,
                gifs.recyclerView, cards.recyclerView, home.quoteRecycler, trending.recyclerView};
        for (RecyclerView list : lists) {
            // Each list must show at least one loaded item before going offline, so the later
            // check shows that rows loaded earlier stay.
            waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
        Activity[] screens = {portrait, square, stickers, picker, gifs, cards, home, host};
        // Saved so the connection can be restored later; read from one screen and reused for all.
        NetworkInfo online = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        for (Activity screen : screens) {
            // Each screen asks its own ConnectivityManager, so the network is cut on each one.
            shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // What scrolling to the end of each list runs.
        portrait.loadImages(portrait.apiAction);
        square.loadImages(square.apiAction);
        stickers.loadStickers(stickers.listMethod);
        picker.loadStickers();
        gifs.loadItems();
        cards.loadItems(cards.categoryKey);
        home.loadQuotes(home.currentCategoryId);
        trending.loadFrames();
        View[] messages = {portrait.emptyLayout, square.emptyLayout, stickers.emptyLayout, picker.findViewById(R.id.ll_empty),
                gifs.emptyLayout, cards.emptyLayout, home.quoteEmptyLayout, trending.emptyLayout};
        // List and message are both visible: the offline message shows with the earlier rows
        // instead of replacing them.
        for (int i = 0; i < lists.length; i++) {
            assertEquals(View.VISIBLE, lists[i].getVisibility());
            assertEquals(View.VISIBLE, messages[i].getVisibility());
        }
        // Back online, Try again asks for the page once more and the message goes.
        for (int i = 0; i < screens.length; i++) {
            // The connection is restored before the tap so the retried request can succeed;
            // btn_empty_try is found inside each message view.
            shadowOf((ConnectivityManager) screens[i].getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
            messages[i].findViewById(R.id.btn_empty_try).performClick();
        }
        for (View message : messages) {
            // Each message hides once its retried page has loaded.
            waitFor(() -> message.getVisibility() == View.GONE);
        }
    }

    /** A document provider's row: a display name, no file path column. */
    static class NoPathCursor extends BaseCursor {
        /**
         * _display_name is the only column, so asking for any other name gets -1 from
         * getColumnIndex or an exception from getColumnIndexOrThrow.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{"_display_name"});
        { rows.addRow(new Object[]{"photo.png"}); }
        @Override public boolean moveToFirst() { return rows.moveToFirst(); }
        @Override public int getColumnIndex(String name) { return rows.getColumnIndex(name); }
        @Override public int getColumnIndexOrThrow(String name) { return rows.getColumnIndexOrThrow(name); }
        @Override public String getString(int column) { return rows.getString(column); }
        /**
         * close and isClosed are passed through so the test can check that the screen closed the
         * cursor.
         */
        @Override public void close() { rows.close(); }
        @Override public boolean isClosed() { return rows.isClosed(); }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedImageWithoutAFilePathGoesToTheCropScreenFromItsStream() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 8 x 6 PNG; the width check of 8 below shows the bitmap came from this stream.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent extras = new Intent().putExtra("catid", "301").putExtra("catname", "Nature");
        Activity[] lists = {Robolectric.buildActivity(Images_Portrait_PhotoFrame.class, extras).setup().get(),
                Robolectric.buildActivity(Images_Square_PhotoFrame.class, extras).setup().get()};
        for (Activity list : lists) {
            // On a downloads-provider document URI the shadow resolver returns the cursor for
            // queries and the PNG bytes when the URI is opened.
            Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/12");
            NoPathCursor cursor = new NoPathCursor();
            shadowOf(list.getContentResolver()).setCursor(uri, cursor);
            shadowOf(list.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            // Cleared each round so the width check cannot pass on the bitmap left by the previous
            // screen.
            SharedImageHolder.bitmap = null;
            Intent pick = new Intent(Intent.ACTION_PICK);
            // Starts a pick with request code 1 and consumes the recorded start; receiveResult
            // matches the result to it through the pick intent.
            list.startActivityForResult(pick, 1);
            shadowOf(list).getNextStartedActivityForResult();
            shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
            // The screen read the picked image from the stream into SharedImageHolder.bitmap and
            // started LAYOUT_CropActivity.
            assertEquals(LAYOUT_CropActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertEquals(8, SharedImageHolder.bitmap.getWidth());
            // The screen closed the cursor after reading it.
            assertTrue(cursor.isClosed());
        }
    }
}
