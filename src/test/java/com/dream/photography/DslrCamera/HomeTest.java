/*
 * Robolectric tests drive the home screen and the screens reached from it against the local HTTP
 * server that ServerRule supplies. They check which activity each button or list tap starts, the
 * extras it carries, and what ends up saved. Small helpers simulate taps with down/up touch events
 * and reduce the next started intent to a "Name downloadID" string or a bare action. A POST helper
 * reads a counter back from the server's JSON list. Tests that save a picture decode it from
 * SharedImageHolder.savedImagePath and check pixel colours at chosen points.
 */
package com.dream.photography.DslrCamera;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.redBluePhoto;
import static com.dream.photography.DslrCamera.LAYOUT_Activity.PointBlurActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CARD.*;
import com.dream.photography.DslrCamera.GIF.GIF_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.Home_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_TextCollage;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.*;

/** Home and the screens only it opens (cards, GIF, wallpaper, collages) on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The rule's server gives the base URL that count posts to and that the card editor's image
     * URL is built from.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    @After
    public void tearDown() {
        // Releases the Glide singleton so the next test's activities start with a fresh one.
        Glide.tearDown();
    }

    /**
     * Sends ACTION_DOWN then ACTION_UP at the same point with zero timestamps, so the view sees a
     * click at (x, y) in its own coordinates. Because the events are dispatched rather than sent
     * through performClick, a RecyclerView routes them to whichever child lies under the point.
     */
    private static void touch(View view, float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /**
     * Taps 5 pixels inside the top-left corner of the laid-out child at that index. getChildAt
     * counts visible children, so the index matches the adapter position only while the list sits
     * unscrolled at its top.
     */
    private static void tap(RecyclerView list, int position) {
        touch(list, list.getChildAt(position).getLeft() + 5, list.getChildAt(position).getTop() + 5);
    }

    /** The next screen started and its "downloadID", or a system screen's action. */
    private static String next(Activity activity) {
        // Pops the next started intent. An explicit component gives its class name with everything
        // up to the last dot stripped by the regex, plus the "downloadID" extra, e.g.
        // "Card_Edit_Activity 1004" or "Trending_Activity null". An implicit intent gives its
        // action, and nothing started gives null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent() == null ? started.getAction()
                : started.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + started.getStringExtra("downloadID");
    }

    private static String opens(Activity activity, int button) {
        // Clearing first makes the result reflect only what this click started, not intents queued
        // by earlier steps.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(button).performClick();
        return next(activity);
    }

    /**
     * Posts a form field "data" holding method_name and package_name to the server root. It then
     * scans the response's "data" array for the item with a matching id and returns the named
     * field as a string. Any failure in connecting, parsing or a missing field is swallowed and
     * yields null, so waitFor can keep polling until the expected value shows up.
     */
    private String count(String method, String id, String field) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverRule.server.baseUrl()).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(("data=" + URLEncoder.encode("{method_name:" + method + ",package_name:t}", "UTF-8")).getBytes());
            for (JsonElement item : JsonParser.parseString(new String(connection.getInputStream().readAllBytes())).getAsJsonObject().getAsJsonArray("data")) {
                if (id.equals(item.getAsJsonObject().get("id").getAsString())) return item.getAsJsonObject().get(field).getAsString();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Test
    public void everyHomeButtonReachesItsScreen() throws Exception {
        // Granting these up front keeps Home's permission prompts out of the way of the button
        // clicks; homeGatesEmptyStripAndOnCard exercises the prompts themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, POST_NOTIFICATIONS, CAMERA);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.rv_category), cards = home.findViewById(R.id.recyclerview);
        // Both server responses must be bound before any tap: four laid-out categories and ten
        // cards in the adapter.
        waitFor(() -> categories.getChildCount() == 4 && cards.getAdapter() != null && cards.getAdapter().getItemCount() == 10);
        // Pairs of button id and expected screen name; none of these screens gets a downloadID, so
        // each expects "Name null".
        Object[] screens = {R.id.up_more, "ALL_Release_Card", R.id.tr_more, "Trending_Activity", R.id.quotes, "cat_Quets_activity",
                R.id.portrait_frame, "Category_Portrait_PhotoFrame", R.id.square_frame, "Category_Square_PhotoFrame",
                R.id.landscape_frame, "Category_Landscape_PhotoFrame", R.id.dual_frame, "Category_Dual_PhotoFrame",
                R.id.sticker_lin, "Sticker_Activity", R.id.card_lin, "CARD_Activity", R.id.gif_lin, "GIF_Activity",
                R.id.wallpaper_lin, "Wallpaper_Home_Activity", R.id.blur, "LAYOUT_BlurviewActivity", R.id.text_collage,
                "LAYOUT_TextCollage", R.id.photocutautobackground, "Category_Photo_Cut", R.id.MyCreation, "LAYOUT_CreationActivity"};
        for (int i = 0; i < screens.length; i += 2) {
            assertEquals(screens[i + 1] + " null", opens(home, (Integer) screens[i]));
        }
        // The settings button starts an implicit app-details intent, so next returns its action.
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, opens(home, R.id.setting));
        // Photo tools: pick, then crop (which goes on by editMode); shape blur skips the crop.
        Uri picture = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = home.getContentResolver().openOutputStream(picture)) {
            redBluePhoto(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pairs of tool button and the SharedImageHolder.editMode value the click must set before
        // the chooser opens.
        int[] tools = {R.id.photo_editor, 1, R.id.background_remove, 2, R.id.point_blur, 3, R.id.shap_blur, 4,
                R.id.photo_crop_rel, 5, R.id.photo_filter, 6, R.id.photo_watermark, 7};
        for (int i = 0; i < tools.length; i += 2) {
            assertEquals(Intent.ACTION_CHOOSER, opens(home, tools[i]));
            assertEquals(tools[i + 1], SharedImageHolder.editMode);
            // Delivers the picture Uri as the chooser's result, as if the user had picked it.
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(picture));
            // i == 6 is the fourth pair, shap_blur, the one tool expected to go to
            // LAYOUT_ShapeBlur.
            assertEquals("LAYOUT_" + (i == 6 ? "ShapeBlur" : "CropActivity") + " null", next(home));
        }
        home.findViewById(R.id.photo_collage).performClick();
        // Lets the fragment transaction commit before the container is looked up.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container) instanceof GalleryFragment);

        // The first category must start its screen with catid "101".
        tap(categories, 0);
        assertEquals("101", shadowOf(home).getNextStartedActivity().getStringExtra("catid"));
        // Cards with status "on" open a dialog instead of the editor (see
        // homeGatesEmptyStripAndOnCard). This picks index 1 when card 0 is "on" and 0 otherwise,
        // relying on the other index being a plain card.
        int plain = "on".equals(home.quotes.get(0).getStatus()) ? 1 : 0;
        tap(cards, plain);
        assertEquals("Card_Edit_Activity " + home.quotes.get(plain).getId(), next(home));
    }

    @Test
    public void aPickWithoutAFilePathIsReadFromItsUri() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, POST_NOTIFICATIONS, CAMERA);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // A document provider's row has a display name but no file path column.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        MatrixCursor row = new MatrixCursor(new String[]{"_display_name"});
        row.addRow(new Object[]{"photo.png"});
        // The shadow resolver returns this cursor for queries on picked, and each listed call is
        // forwarded to the one-row MatrixCursor. Forwarding close is what lets row.isClosed() show
        // later that Home closed the cursor it queried.
        shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return row.moveToFirst(); }
            @Override public int getColumnIndex(String name) { return row.getColumnIndex(name); }
            @Override public int getColumnIndexOrThrow(String name) { return row.getColumnIndexOrThrow(name); }
            @Override public String getString(int column) { return row.getString(column); }
            @Override public void close() { row.close(); }
        });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        redBluePhoto(40, 30).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes are reachable only as a stream for this Uri, so the picture has to be
        // decoded from the Uri itself.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        assertEquals(Intent.ACTION_CHOOSER, opens(home, R.id.point_blur));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("LAYOUT_CropActivity null", next(home));
        // A width of 40 shows the bitmap came from the registered 40x30 PNG.
        assertEquals(40, SharedImageHolder.bitmap.getWidth());
        assertTrue(row.isClosed());

        // A pick that yields no picture shows the error and opens no crop screen.
        opens(home, R.id.point_blur);
        // No row 999 was inserted, so no picture can be read for this pick.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/999")));
        assertEquals(null, next(home));
        assertEquals(home.getString(R.string.image_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeGatesEmptyStripAndOnCard() throws Exception {
        // Pointing the server URL at port 9 on the loopback address makes the first load fail,
        // which must bring up the empty strip.
        ServerRule.setServerUrl("http://127.0.0.1:9/");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The real URL is restored before the retry button is pressed, so its reload can succeed.
        ServerRule.setServerUrl(serverRule.server.baseUrl());
        home.findViewById(R.id.btn_empty_try).performClick();
        RecyclerView cards = home.findViewById(R.id.recyclerview);
        waitFor(() -> cards.getChildCount() > 0 && home.findViewById(R.id.ll_empty).getVisibility() == View.GONE);
        // No permissions are granted in this test, yet the click still starts Trending_Activity
        // and also asks for READ_MEDIA_IMAGES.
        assertEquals("Trending_Activity null", opens(home, R.id.tr_more));
        assertEquals(READ_MEDIA_IMAGES, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // With the device brand set to "samsung", the same button opens the app-details settings
        // instead.
        ShadowBuild.setBrand("samsung");
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, opens(home, R.id.tr_more));
        // Reports a denial (-1) for request code 1, then resumes. The dialog shown afterwards must
        // lead to app-details settings from its positive button.
        home.onRequestPermissionsResult(1, new String[]{READ_MEDIA_IMAGES}, new int[]{-1});
        home.onResume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, next(home));
        // Granting now keeps the permission prompt out of the card taps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES, POST_NOTIFICATIONS, CAMERA);
        // Finds the first card with status "on"; the loop throws if the list has none.
        int on = 0;
        while (!"on".equals(home.quotes.get(on).getStatus())) on++;
        tap(cards, on);
        // An "on" card starts nothing directly: its dialog's showim view then opens the editor
        // with that card's id.
        assertEquals(null, next(home));
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals("Card_Edit_Activity " + home.quotes.get(on).getId(), next(home));
    }

    @Test
    public void cardCategoriesOpenTheirCardsAndACardItsEditor() throws Exception {
        // The card section's category strip must lay out two categories; the second carries catid
        // "102".
        CARD_Activity section = Robolectric.buildActivity(CARD_Activity.class).setup().get();
        RecyclerView daily = section.findViewById(R.id.rv_category);
        waitFor(() -> daily.getChildCount() == 2);
        tap(daily, 1);
        Intent cards = shadowOf(section).getNextStartedActivity();
        assertEquals("102", cards.getStringExtra("catid"));
        // Building the list screen from the captured intent hands it catid "102".
        Images_PhotoGreeting greeting = Robolectric.buildActivity(Images_PhotoGreeting.class, cards).setup().get();
        RecyclerView list = greeting.findViewById(R.id.recyclerview);
        // Of the three cards, the first opens the editor at once with id 1004. The third goes
        // through the dialog and then opens 1006.
        waitFor(() -> list.getChildCount() == 3);
        tap(list, 0);
        assertEquals("Card_Edit_Activity 1004", next(greeting));
        tap(list, 2);
        assertEquals(null, next(greeting));
        ShadowDialog.getLatestDialog().findViewById(R.id.showim).performClick();
        assertEquals("Card_Edit_Activity 1006", next(greeting));
    }

    @Test
    public void cardEditorSavesTheCardWithItsTextAndReportsTheDownload() throws Exception {
        // The editor gets the card image's URL and the id whose download it reports.
        Intent intent = new Intent().putExtra("card", serverRule.server.baseUrl() + "images/green.png").putExtra("downloadID", "1004");
        Card_Edit_Activity editor = Robolectric.buildActivity(Card_Edit_Activity.class, intent).setup().get();
        waitFor(() -> editor.cardImage.getDrawable() != null);
        // btn_text starts the text screen. The test sets Text_Activity.finalBitmap to a 1x1 red
        // bitmap as that screen's output and delivers RESULT_OK.
        editor.findViewById(R.id.btn_text).performClick();
        Text_Activity.finalBitmap = Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The save runs asynchronously, so the test polls until the preview screen has been
        // started.
        editor.findViewById(R.id.btn_done).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals("LAYOUT_PreviewActivity null", next(editor));
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // The centre must be red from the added text bitmap, while pixel (2, 2) must stay
        // green-dominant from the card image.
        assertTrue(Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)) > 200);
        assertTrue(Color.green(saved.getPixel(2, 2)) > 100 && Color.red(saved.getPixel(2, 2)) < 100);
        // Polls the server's download_count for card 1004 until it reads "40", showing the editor
        // reported the download.
        waitFor(() -> "40".equals(count("image_quotes_greeting_card_topview", "1004", "download_count")));
    }

    @Test
    public void gifsArePreviewedAndSaved() throws Exception {
        // Used through CardListActivity's items and listMethod fields, which the checks below
        // read.
        CardListActivity screen = Robolectric.buildActivity(GIF_Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        CardItem item = screen.items.get(0);
        // Counts taken before the tap, so the changes can be compared against them.
        String views = item.getViewCount(), downloads = count(screen.listMethod, item.getId(), "download_count");
        tap(list, 0);
        // Tapping a GIF opens its preview dialog, which must change the item's view count.
        waitFor(() -> !views.equals(item.getViewCount()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        // The save is expected in Downloads/DSLR Camera, named "<id>_<last URL path segment>".
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "DSLR Camera/" + item.getId() + "_" + Uri.parse(item.getImageUrl()).getLastPathSegment());
        // The download count must rise by exactly one. Addition runs left to right, so "12" parses
        // to 12, plus 1 gives 13, then + "" gives "13".
        waitFor(() -> saved.length() > 0 && (Integer.parseInt(downloads) + 1 + "").equals(count(screen.listMethod, item.getId(), "download_count")));
    }

    @Test
    public void chosenPhotosAreLaidIntoACollageTemplate() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two 1x1 photos, one red and one blue, each named after its colour's int value.
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, colour + ".png");
            Uri row = host.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = host.getContentResolver().openOutputStream(row)) {
                Bitmap.createBitmap(new int[]{colour}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        GalleryFragment gallery = FragmentHelper.createGalleryFragment(host, android.R.id.content, true, null);
        shadowOf(host.getMainLooper()).idle();
        // The first gallery entry must count both inserted photos.
        assertEquals("2", gallery.items.get(0).count);
        // This click sequence and the long click at position 1 must leave item 1 with exactly one
        // selection.
        for (int position : new int[]{0, 0, 1, 1}) gallery.gridView.performItemClick(null, position, 0);
        gallery.gridView.getOnItemLongClickListener().onItemLongClick(null, null, 1, 1);
        assertEquals(1, gallery.items.get(1).selectedCount);
        gallery.nextButton.performClick();
        assertEquals("LAYOUT_Collage_Edit null", next(host));
        // Left and right of the template must hold the two photos. RED + BLUE - first yields
        // whichever colour first is not, e.g. first = RED gives BLUE. The int sum overflows, but
        // it wraps back exactly on the subtraction.
        int first = BitmapFactory.decodeFile(gallery.items.get(0).imagePath).getPixel(0, 0);
        assertEquals(first, SharedImageHolder.bitmap.getPixel(100, 500));
        assertEquals(Color.RED + Color.BLUE - first, SharedImageHolder.bitmap.getPixel(900, 500));
    }

    @Test
    public void textCollageFillsTheTappedCellAndIsSaved() throws Exception {
        LAYOUT_TextCollage collage = Robolectric.buildActivity(LAYOUT_TextCollage.class).setup().get();
        // Moves to the next collage layout; the image must be laid out before its matrix maps
        // points correctly.
        collage.findViewById(R.id.btn_next_layout).performClick();
        waitFor(() -> collage.collageImage.getWidth() > 0);
        // (768, 512) is a point in the bitmap's own coordinates, mapped through the image matrix
        // to view coordinates. The extra 8 pixels push the tap inside the right-hand cell.
        float[] right = {768, 512};
        collage.collageImage.getImageMatrix().mapPoints(right);
        touch(collage.collageImage, right[0] + 8, right[1] + 8);
        Text_Activity.finalBitmap = Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888);
        shadowOf(collage).receiveResult(shadowOf(collage).getNextStartedActivity(), Activity.RESULT_OK, null);
        collage.findViewById(R.id.btn_done).performClick();
        waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
        assertEquals("LAYOUT_PreviewActivity null", next(collage));
        Bitmap saved = BitmapFactory.decodeFile(SharedImageHolder.savedImagePath);
        // The tapped cell at (768, 512) must hold the red text bitmap, while the other cell at
        // (256, 512) stays green.
        assertTrue(Color.red(saved.getPixel(768, 512)) > 200 && Color.green(saved.getPixel(768, 512)) < 60);
        assertTrue(Color.green(saved.getPixel(256, 512)) > 150);
    }
}
