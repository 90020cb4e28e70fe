package com.dream.photography.DslrCamera.Dual.Activity;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static com.dream.photography.DslrCamera.Sticker.StickerSectionTest.serverList;
import static com.dream.photography.DslrCamera.Sticker.StickerSectionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CategoryFragment2;
import unnamed.DualFrameFestivalFragment;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;

/** Dual frames: category tabs → frames of a category → Dual_Edit. */
@RunWith(RobolectricTestRunner.class)
public class DualBrowseTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static Images_Dual_PhotoFrame open(Intent intent) throws Exception {
        Images_Dual_PhotoFrame frames = Robolectric.buildActivity(Images_Dual_PhotoFrame.class, intent).setup().get();
        waitFor(() -> frames.progressBar.getVisibility() == View.GONE);
        return frames;
    }

    @Test
    public void categoryTabsThenAFrameOpensDualEditWithIt() throws Exception {
        Category_Dual_PhotoFrame screen = Robolectric.buildActivity(Category_Dual_PhotoFrame.class).setup().get();
        String tag = "android:switcher:" + R.id.viewPager + ":";
        RecyclerView daily = ((CategoryFragment2) screen.getSupportFragmentManager().findFragmentByTag(tag + 0)).recyclerView;
        RecyclerView festival = ((DualFrameFestivalFragment) screen.getSupportFragmentManager().findFragmentByTag(tag + 1)).recyclerView;
        waitFor(() -> daily.getChildCount() == 2 && festival.getChildCount() == 2);
        assertEquals("Valentine", ((TextView) festival.getChildAt(1).findViewById(R.id.tv_category)).getText().toString());
        tap(daily, 0);
        Images_Dual_PhotoFrame frames = open(shadowOf(screen).getNextStartedActivity());
        assertEquals("Couple", ((TextView) frames.findViewById(R.id.title)).getText().toString());
        waitFor(() -> frames.recyclerView.getChildCount() == 3);

        tap(frames.recyclerView, 0);
        assertEquals(Dual_Edit.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        assertEquals(serverRule.server.baseUrl() + "images/blue.png", SharedImageHolder.frameUrl);
        assertEquals("6001 601 cat", SharedImageHolder.frameId + " " + SharedImageHolder.categoryId + " " + SharedImageHolder.listType);

        // Frame 6003 is "on": its preview comes first, then the editor.
        tap(frames.recyclerView, 2);
        assertNull(shadowOf(frames).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals(Dual_Edit.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        assertEquals("6003", SharedImageHolder.frameId);
        frames.findViewById(R.id.btn_done).performClick();
        // 6003 had 44 views and 21 downloads.
        waitFor(() -> serverList("get_image_dual_photo_frame", "601").contains("\"view_count\":\"45\",\"download_count\":\"22\""));
    }

    @Test
    public void emptyCategoryAndServerErrorShowTheirMessage() throws Exception {
        Images_Dual_PhotoFrame empty = open(new Intent().putExtra("catid", "9999"));
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals("Not Found", empty.emptyText.getText().toString());
        serverRule.server.stop();
        Images_Dual_PhotoFrame failed = open(new Intent().putExtra("catid", "601"));
        assertEquals(View.VISIBLE, failed.emptyLayout.getVisibility());
        assertEquals(failed.getString(R.string.err_server), failed.emptyText.getText().toString());
    }
}
