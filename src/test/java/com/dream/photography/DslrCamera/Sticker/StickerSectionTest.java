package com.dream.photography.DslrCamera.Sticker;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.QuoteRequestHelper;
import unnamed.ServerRule;
import unnamed.SharedImageHolder;
import unnamed.StickerCategoryFragment;

/** Sticker section: category tab → sticker grid → sticker laid on a picked photo → saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerSectionTest {
    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    /** The server's answer for the first page of a category, counts included. */
    public static String serverList(String method, String catId) {
        try {
            return new QuoteRequestHelper(RuntimeEnvironment.getApplication()).buildRequest(method, 1, "", "", "",
                    catId, "", "", "", "", "", "", "", "", "", "", "", null).send();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Images_PhotoSticker openStickers(Intent intent) throws Exception {
        Images_PhotoSticker grid = Robolectric.buildActivity(Images_PhotoSticker.class, intent).setup().get();
        waitFor(() -> grid.recyclerView.getChildCount() == 3);
        return grid;
    }

    @Test
    public void stickerCategoryToASavedStickerPhoto() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Sticker_Activity section = Robolectric.buildActivity(Sticker_Activity.class).setup().get();
        StickerCategoryFragment daily = (StickerCategoryFragment) section.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        waitFor(() -> daily.categoryList.getChildCount() == 2);
        tap(daily.categoryList, 0);
        Intent started = shadowOf(section).getNextStartedActivity();
        assertEquals("201", started.getStringExtra("catid"));

        Images_PhotoSticker grid = openStickers(started);
        tap(grid.recyclerView, 0);
        Intent editIntent = shadowOf(grid).getNextStartedActivity();
        assertEquals(Sticker_Edit_Activity.class.getName(), editIntent.getComponent().getClassName());
        assertEquals(serverRule.server.baseUrl() + "images/orange.png", editIntent.getStringExtra("sticker"));

        Sticker_Edit_Activity editor = Robolectric.buildActivity(Sticker_Edit_Activity.class, editIntent).setup().get();
        File photo = folder.newFile();
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        int orange = BitmapFactory.decodeStream(getClass().getResourceAsStream("/contentserver/data/images/orange.png")).getPixel(0, 0);
        View view = editor.stickerView;
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            view.draw(new Canvas(shown));
            return shown.getPixel(view.getWidth() / 2, view.getHeight() / 2) == orange;
        });

        editor.findViewById(R.id.sticker_save).performClick();
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedImageHolder.savedImagePath.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        assertEquals(view.getWidth(), saved.getWidth());
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), edge = saved.getPixel(3, saved.getHeight() / 2);
        assertTrue(Color.red(centre) > 220 && Color.blue(centre) < 60 && Color.blue(edge) > 220 && Color.red(edge) < 30);
        // Sticker 2001 had 16 views and 7 downloads on the server: the grid reported a view, the editor a download.
        waitFor(() -> serverList("get_image_sticker_frame", "201").contains("\"view_count\":\"17\",\"download_count\":\"8\""));
    }

    @Test
    public void anOnStickerShowsItsPreviewBeforeTheEditor() throws Exception {
        Images_PhotoSticker grid = openStickers(new Intent().putExtra("catid", "201").putExtra("catname", "Emoji"));
        tap(grid.recyclerView, 2);
        assertNull(shadowOf(grid).getNextStartedActivity());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.showim).performClick();
        assertEquals("2003", shadowOf(grid).getNextStartedActivity().getStringExtra("downloadID"));
        assertFalse(preview.isShowing());
    }
}
