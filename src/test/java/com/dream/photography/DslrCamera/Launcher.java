/*
 * Launches one activity of the app inside Robolectric so its screen can be inspected, not to
 * assert anything. It starts ContentServer on a free port and points the "server_url" setting at
 * it. It then builds the app's launcher activity, or the class named by launch.activity. The main
 * looper is stepped in 16 ms frames for launch.millis before the view tree is printed and drawn.
 * The server is stopped in finally, even when a launch throws.
 */
package com.dream.photography.DslrCamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import contentserver.ContentServer;

/**
 * Starts the app in its host, Robolectric, with the content server stand-in running:
 * {@code mvn -q test -Dtest=Launcher [-Dlaunch.activity=<class>] [-Dlaunch.millis=1000]}.
 * Prints the visible views (class, id, bounds, text) and writes target/launch/<Activity>.png.
 * Its name matches no surefire include, so the test run skips it unless it is named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl then reports the one it chose.
        ContentServer server = ContentServer.start(0);
        try {
            android.content.Context context = RuntimeEnvironment.getApplication();
            // commit writes the setting synchronously, so it is in place before the activity is
            // built.
            context.getSharedPreferences("settings", 0).edit().putString("server_url", server.baseUrl()).commit();
            String name = System.getProperty("launch.activity", "");
            // With no launch.activity set, the manifest's launcher intent is used. The package
            // must declare one, because its component is read below.
            Intent intent = name.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent().setClassName(context, name);
            // A paused choreographer with a 16 ms frame delay draws frames only when the loop
            // below moves the clock, about sixty per simulated second.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            // Class.forName throws for an unknown name, and asSubclass throws ClassCastException
            // for a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            long millis = Long.getLong("launch.millis", 1000L);
            // With the default of 1000 ms, t takes the values 0, 16, … 992, which is 63 steps. The
            // clock moves 1008 ms in all. The 2 ms real sleep lets background threads post their
            // results between steps.
            for (long t = 0; t < millis; t += 16) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                Thread.sleep(2);
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + type.getName());
            print(decor, "");
            // createBitmap rejects a zero width or height, so Math.max(1, …) keeps a decor view
            // that is not laid out from failing the launch.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, which under Maven is the module root.
            File out = new File("target/launch/" + type.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Prints depth first and indents two spaces per level. A view that is not VISIBLE, or has no
     * on-screen rectangle, is skipped together with all its children.
     */
    private static void print(View view, String indent) {
        Rect r = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(r)) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Resource ids have an entry name. A view id made at runtime has none, and the
                // Resources.NotFoundException it throws is a RuntimeException, so the raw number
                // is printed instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // toShortString prints the on-screen rectangle as [left,top][right,bottom].
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + r.toShortString() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
