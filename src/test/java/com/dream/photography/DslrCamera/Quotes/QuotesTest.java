/*
 * Runs the quotes flow through Robolectric against a local server held by ServerRule, whose URL
 * the app is pointed at. cat_Quets_activity shows eight tabs, and each page is a CategoryFragment
 * list. Tapping a category starts quotes_activity with catid and catname extras, and that screen
 * then lists the category's quotes. Loads finish off the main thread, so waitFor polls while
 * idling the main looper. The last test stops the server to reach the error view, then starts a
 * new server and sets its URL before pressing Try again, and each screen must then reload.
 */
package com.dream.photography.DslrCamera.Quotes;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import unnamed.CategoryFragment;
import unnamed.ServerRule;

/** The quotes section (language tabs → categories → quotes) against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * JUnit requires a rule to be a public field, and being public also lets the last test swap in
     * a new server.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        // Glide.tearDown drops Glide's shared instance, so requests and caches from one test do
        // not carry into the next.
        Glide.tearDown();
    }

    /**
     * Polls up to 500 times, 10 ms apart, which is about five seconds. Each pass runs what is
     * queued on the main looper, such as callbacks from background loads, then sleeps so other
     * threads can progress. The final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void tap(RecyclerView list, int position) {
        // getChildAt indexes attached children, so the position here matches the adapter position
        // only while the list is scrolled to its top.
        View row = list.getChildAt(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        long t = SystemClock.uptimeMillis();
        // The touch lands 5 px inside the row's top-left corner, so it hits the row whatever its
        // size.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    /**
     * Builds quotes_activity directly with the same two extras that the category screen puts in
     * its intent.
     */
    private static quotes_activity openQuotes(String catId, String catName) {
        Intent intent = new Intent().putExtra("catid", catId).putExtra("catname", catName);
        return Robolectric.buildActivity(quotes_activity.class, intent).setup().get();
    }

    @Test
    public void languageTabCategoryTapListsItsQuotes() throws Exception {
        cat_Quets_activity cats = Robolectric.buildActivity(cat_Quets_activity.class).setup().get();
        TabLayout tabs = cats.findViewById(R.id.tablayout);
        assertEquals(8, tabs.getTabCount());
        tabs.getTabAt(1).select();
        // Selecting the tab must also move the pager to the page with the same index.
        assertEquals(1, ((ViewPager) cats.findViewById(R.id.viewPager)).getCurrentItem());

        // The tag follows the format FragmentPagerAdapter gives its pages, "android:switcher:" +
        // pager id + ":" + position, so this finds page 1's fragment without going through the
        // adapter.
        Fragment hindi = cats.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        RecyclerView categories = ((CategoryFragment) hindi).recyclerView;
        // Two rows means this page's categories have arrived. Row 1's name is then checked to
        // confirm the list belongs to this page.
        waitFor(() -> categories.getChildCount() == 2);
        assertEquals("Life (Hindi)", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_category)).getText().toString());

        // Row 0 must pass its category id 2011 and its name on in the started intent.
        tap(categories, 0);
        // Robolectric records the started intent instead of launching it, so the quotes screen is
        // built from it by hand.
        Intent started = shadowOf(cats).getNextStartedActivity();
        assertEquals(quotes_activity.class.getName(), started.getComponent().getClassName());
        assertEquals("2011", started.getStringExtra("catid"));
        assertEquals("Motivation (Hindi)", started.getStringExtra("catname"));

        quotes_activity quotes = Robolectric.buildActivity(quotes_activity.class, started).setup().get();
        assertEquals("Motivation (Hindi)", ((TextView) quotes.findViewById(R.id.title)).getText().toString());
        RecyclerView list = quotes.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 3);
        // Each child of this list is itself a TextView, so the quote text is read straight from
        // it.
        assertEquals("Start where you are.", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void recreatedScreenRestoresItsLanguagePages() throws Exception {
        ActivityController<cat_Quets_activity> controller = Robolectric.buildActivity(cat_Quets_activity.class).setup();
        // recreate destroys and rebuilds the activity, as a configuration change does. The
        // restored page 1 must still load and show its categories.
        controller.recreate();
        Fragment hindi = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        RecyclerView categories = ((CategoryFragment) hindi).recyclerView;
        waitFor(() -> categories.getChildCount() == 2);
        assertEquals("Life (Hindi)", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_category)).getText().toString());
    }

    @Test
    public void emptyCategoryAndServerErrorShowTheirMessage() throws Exception {
        // Category 9999 is expected to have no quotes, so the empty view shows "Not Found" and the
        // list is hidden.
        quotes_activity empty = openQuotes("9999", "None");
        waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("Not Found", ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerview).getVisibility());

        // Once the server is stopped, every later load fails. The message is read from resources
        // so the test follows its current text.
        serverRule.server.stop();
        String serverError = empty.getString(R.string.err_server);
        quotes_activity quotes = openQuotes("2001", "Motivation (English)");
        waitFor(() -> quotes.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(serverError, ((TextView) quotes.findViewById(R.id.tv_empty)).getText().toString());

        // This screen is built after the stop, so its very first load fails too.
        cat_Quets_activity cats = Robolectric.buildActivity(cat_Quets_activity.class).setup().get();
        waitFor(() -> cats.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(serverError, ((TextView) cats.findViewById(R.id.tv_empty)).getText().toString());

        // With the server back, "Try again" reloads both screens.
        serverRule.server = ContentServer.start(0);
        ServerRule.setServerUrl(serverRule.server.baseUrl());
        quotes.findViewById(R.id.btn_empty_try).performClick();
        RecyclerView list = quotes.findViewById(R.id.recyclerview);
        // A retry must both show the list again and fill it, here with three quotes.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3);
        cats.findViewById(R.id.btn_empty_try).performClick();
        RecyclerView categories = cats.findViewById(R.id.rv_category);
        waitFor(() -> categories.getVisibility() == View.VISIBLE && categories.getChildCount() == 2);
    }
}
