package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.os.Looper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import org.robolectric.shadows.ShadowDialog;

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
        Glide.tearDown();
    }

    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // past the double-tap timeout
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getLeft() + 5, row.getTop() + 5, 0));
        }
    }

    @Test
    public void serverLogoInTheChosenCornerIsSavedWithoutTheAppWatermark() throws Exception {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        SharedImageHolder.bitmap = PointBlurActivityTest.redBluePhoto(200, 300);
        LAYOUT_Photo_Watermark screen = Robolectric.buildActivity(LAYOUT_Photo_Watermark.class).setup().get();
        RecyclerView logos = screen.findViewById(R.id.rv_category);
        PointBlurActivityTest.waitFor(() -> logos.getChildCount() > 2);

        tap(logos, 0); // orange, free: applied at once
        assertEquals("110", LAYOUT_FilterTest.rgb(SharedImageHolder.watermarkBitmap.getPixel(1, 1)));
        tap(logos, 2); // green, locked ("on"): its preview first
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.showim).performClick();
        assertEquals("010", LAYOUT_FilterTest.rgb(SharedImageHolder.watermarkBitmap.getPixel(1, 1)));

        screen.findViewById(R.id.setpostion).performClick();
        screen.findViewById(R.id.bottam_left).performClick();
        assertEquals(View.VISIBLE, screen.bottomStartImage.getVisibility());
        assertEquals(View.GONE, screen.topEndImage.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the corner is laid out

        screen.findViewById(R.id.btn_next_cat2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.first_rel).performClick();
        PointBlurActivityTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LAYOUT_PreviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.addwatermark).getVisibility());
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        assertEquals("010", LAYOUT_FilterTest.rgb(saved.getPixel(8, saved.getHeight() - 8)));
    }
}
