package com.dream.photography.DslrCamera.LAYOUT_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServerRule;
import unnamed.SharedImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LAYOUT_FilterTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Opens the tab, checks the screen it starts for the request code, and returns OK to it. */
    static void pickWith(LAYOUT_Filter screen, int tab, Class<?> picker, int requestCode) {
        screen.findViewById(tab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(screen).clearNextStartedActivities();
    }

    /** Red, green and blue of a JPEG pixel, each rounded to 0 or 1. */
    static String rgb(int pixel) {
        return Color.red(pixel) / 128 + "" + Color.green(pixel) / 128 + Color.blue(pixel) / 128;
    }

    @Test
    public void photoEditorLaysStickerAndTextAndSavesWithTheWatermarkKept() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Filter screen = Robolectric.buildActivity(LAYOUT_Filter.class).setup().get();
        Edit_Images_PhotoSticker.stickerUrl = serverRule.server.baseUrl() + "images/green.png";
        pickWith(screen, R.id.line_sticker, Edit_Sticker_Activity.class, 155);
        Text_Activity.finalBitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        Text_Activity.finalBitmap.eraseColor(Color.YELLOW);
        pickWith(screen, R.id.line_text, Text_Activity.class, 97);

        screen.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rel).performClick();
        PointBlurActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addwatermark).getVisibility());

        // The saved picture holds both stickers over the middle of the photo: the text strip on top.
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        int x = saved.getWidth() / 2, y = saved.getHeight() / 2;
        assertEquals("110", rgb(saved.getPixel(x, y)));
        assertEquals("010", rgb(saved.getPixel(x, y - saved.getWidth() / 8)));
    }
}
