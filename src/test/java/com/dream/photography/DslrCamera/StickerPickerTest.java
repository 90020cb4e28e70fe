/*
 * Walks the sticker picker with Robolectric against the server from ServerRule.
 * Edit_Sticker_Activity shows two tabs whose fragments list sticker categories. Tapping a category
 * starts Edit_Images_PhotoSticker for result with its catid. Tapping a sticker there stores its
 * URL in the static stickerUrl and finishes with RESULT_OK, and the picker, once that result comes
 * back, also finishes with RESULT_OK. The waiting and tapping helpers come from PortraitEditTest.
 */
package com.dream.photography.DslrCamera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import static com.dream.photography.DslrCamera.Portrait_Frame.Activity.PortraitEditTest.tap;
import static com.dream.photography.DslrCamera.Portrait_Frame.Activity.PortraitEditTest.waitFor;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServerRule;
import unnamed.StickerCategoryFragment3;
import unnamed.StickerCategoryFragment4;

/** The editors' sticker picker: tabs → a category's stickers → the tapped sticker's URL. */
@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void tabCategoryOpensItsStickersAndATapReturnsTheUrl() throws Exception {
        Edit_Sticker_Activity picker = Robolectric.buildActivity(Edit_Sticker_Activity.class).setup().get();
        TabLayout tabs = picker.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.viewPager)).getCurrentItem());
        // Both tab fragments are taken from the fragment manager by index, and each one's list is
        // waited on whichever tab is showing.
        StickerCategoryFragment4 festival = (StickerCategoryFragment4) picker.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> festival.recyclerView.getChildCount() == 2);
        StickerCategoryFragment3 daily = (StickerCategoryFragment3) picker.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> daily.categoryRecyclerView.getChildCount() == 2);

        // Category row 0 must open its grid for result with catid 201.
        tap(daily.categoryRecyclerView, 0);
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Edit_Images_PhotoSticker.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("201", started.intent.getStringExtra("catid"));

        Edit_Images_PhotoSticker grid = Robolectric.buildActivity(Edit_Images_PhotoSticker.class, started.intent).setup().get();
        assertEquals("Emoji", ((TextView) grid.findViewById(R.id.title)).getText().toString());
        // The grid shows three stickers, and tapping index 1 returns the URL of yellow.png at
        // once.
        waitFor(() -> grid.recyclerView.getChildCount() == 3);
        tap(grid.recyclerView, 1);
        assertEquals(serverRule.server.baseUrl() + "images/yellow.png", Edit_Images_PhotoSticker.stickerUrl);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertTrue(grid.isFinishing());

        // Sticker 2003 is "on": an unpaid user gets it only through its preview and the ad.
        Edit_Images_PhotoSticker.stickerUrl = null;
        // stickerUrl was cleared just before, so the null check shows that this tap alone set
        // nothing. Only the showim button in the preview dialog then gives the URL of green.png.
        tap(grid.recyclerView, 2);
        assertNull(Edit_Images_PhotoSticker.stickerUrl);
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals(serverRule.server.baseUrl() + "images/green.png", Edit_Images_PhotoSticker.stickerUrl);

        // The grid's result is delivered back to the picker by hand, and the picker must pass
        // RESULT_OK on and finish.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        // With the server stopped, the grid's first load fails and its empty view must show
        // err_server.
        serverRule.server.stop();
        Intent emoji = new Intent().putExtra("catid", "201").putExtra("catname", "Emoji");
        Edit_Images_PhotoSticker grid = Robolectric.buildActivity(Edit_Images_PhotoSticker.class, emoji).setup().get();
        waitFor(() -> grid.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(grid.getString(R.string.err_server), ((TextView) grid.findViewById(R.id.tv_empty)).getText().toString());
    }
}
