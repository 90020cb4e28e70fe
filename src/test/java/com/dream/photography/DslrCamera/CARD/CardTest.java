package com.dream.photography.DslrCamera.CARD;

import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

/** Greeting cards: categories → cards of a category → the card editor, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    public static void tap(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, item.getLeft() + 5, item.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, item.getLeft() + 5, item.getTop() + 5, 0));
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The server's count field of item id in page 1 of the list method, or null. */
    public static String count(ServerRule server, String method, String id, String field) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(server.server.baseUrl()).openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("data=" + URLEncoder.encode("{\"method_name\":\"" + method
                    + "\",\"package_name\":\"t\",\"page\":1}", "UTF-8")).getBytes());
            for (JsonElement item : JsonParser.parseString(new String(post.getInputStream().readAllBytes()))
                    .getAsJsonObject().getAsJsonArray("data")) {
                if (id.equals(item.getAsJsonObject().get("id").getAsString())) {
                    return item.getAsJsonObject().get(field).getAsString();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Test
    public void categoryScreensOpenTheirCards() throws Exception {
        ALL_Release_Card all = Robolectric.buildActivity(ALL_Release_Card.class).setup().get();
        RecyclerView allList = all.findViewById(R.id.rv_category);
        waitFor(() -> allList.getChildCount() == 4);

        CARD_Activity section = Robolectric.buildActivity(CARD_Activity.class).setup().get();
        ViewPager pager = section.findViewById(R.id.viewPager);
        assertEquals("Festival", pager.getAdapter().getPageTitle(1));
        RecyclerView daily = section.findViewById(R.id.rv_category);
        waitFor(() -> daily.getChildCount() == 2);
        tap(daily, 1);
        Intent cards = next(section);
        assertEquals(Images_PhotoGreeting.class.getName(), cards.getComponent().getClassName());
        assertEquals("102", cards.getStringExtra("catid"));

        Images_PhotoGreeting greeting = Robolectric.buildActivity(Images_PhotoGreeting.class, cards).setup().get();
        RecyclerView list = greeting.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 3);
        tap(list, 0);
        Intent editor = next(greeting);
        assertEquals(Card_Edit_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1004", editor.getStringExtra("downloadID"));
        assertTrue(editor.getStringExtra("card").endsWith("/images/green.png"));
        waitFor(() -> "27".equals(greeting.items.get(0).getViewCount()));

        tap(list, 2);
        assertEquals(null, next(greeting));
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals("1006", next(greeting).getStringExtra("downloadID"));
    }

    @Test
    public void editorSavesTheCardWithItsTextAndReportsTheDownload() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        Intent intent = new Intent().putExtra("card", serverRule.server.baseUrl() + "images/green.png").putExtra("downloadID", "1004");
        Card_Edit_Activity editor = Robolectric.buildActivity(Card_Edit_Activity.class, intent).setup().get();
        waitFor(() -> editor.cardImage.getDrawable() instanceof BitmapDrawable && editor.stickerView.getWidth() > 0);

        editor.findViewById(R.id.btn_text).performClick();
        Intent text = next(editor);
        assertEquals(Text_Activity.class.getName(), text.getComponent().getClassName());
        Text_Activity.finalBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Text_Activity.finalBitmap.eraseColor(Color.RED);
        shadowOf(editor).receiveResult(text, Activity.RESULT_OK, null);

        editor.findViewById(R.id.btn_done).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), next(editor).getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        assertEquals(Math.min(editor.cardImage.getWidth(), editor.cardImage.getHeight()), saved.getWidth());
        assertTrue(Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)) > 200);
        assertTrue(Color.green(saved.getPixel(2, 2)) > Color.red(saved.getPixel(2, 2)));
        waitFor(() -> "40".equals(count(serverRule, "image_quotes_top_download_greeting", "1004", "download_count")));
    }
}
