/*
 * Runs the app's home screen. It fills two horizontal strips from a remote API: one of
 * greeting-card categories and one of cards that loads page after page. It also sends the feature
 * buttons on to other screens, mostly after an interstitial ad. Most handlers first call
 * hasRequiredPermissions. When that fails they call requestMediaPermissions and then, without
 * waiting for the answer, either open this app's system settings page on the listed device brands
 * or carry on. Image picks return through onActivityResult, where the static SharedImageHolder
 * fields tell the features apart. The card strip's paging uses the shared fields quotes,
 * pageNumber, isPaging and endOfQuotes, and a denied permission sets permissionDenied, which
 * onResume turns into a blocking dialog.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CARD.ALL_Release_Card;
import com.dream.photography.DslrCamera.CARD.CARD_Activity;
import com.dream.photography.DslrCamera.CARD.Card_Edit_Activity;
import com.dream.photography.DslrCamera.CARD.Images_PhotoGreeting;
import com.dream.photography.DslrCamera.CARD.Trending_Activity;
import com.dream.photography.DslrCamera.Dual.Activity.Category_Dual_PhotoFrame;
import com.dream.photography.DslrCamera.GIF.GIF_Activity;
import com.dream.photography.DslrCamera.LAYOUT_BlurviewActivity;
import com.dream.photography.DslrCamera.Landscape.Activity.Category_Landscape_PhotoFrame;
import com.dream.photography.DslrCamera.Photo_Cut.Activity.Category_Photo_Cut;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Category_Portrait_PhotoFrame;
import com.dream.photography.DslrCamera.Quotes.cat_Quets_activity;
import com.dream.photography.DslrCamera.R;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Category_Square_PhotoFrame;
import com.dream.photography.DslrCamera.Sticker.Sticker_Activity;
import com.dream.photography.DslrCamera.Wallpaper.Wallpaper_Home_Activity;
import com.zipoapps.premiumhelper.PremiumHelper;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.CardGridAdapter;
import unnamed.CardItem;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.CategoryCallback;
import unnamed.CategoryLoadTask;
import androidx.core.content.ContextCompat;
import unnamed.EndlessScrollListener;
import unnamed.FragmentHelper;
import unnamed.GalleryFragment;
import unnamed.ListLoadTask;
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.SharedImageHolder;

/**
 * Most fields hold views bound in onCreate, initCategoryViews or initQuoteViews. They are null
 * until those methods have run, and every click listener is registered only after its view is
 * bound.
 */
public class Home_Activity extends AppCompatActivity {
    /**
     * Replaced by each call to showGalleryFragment, so it always refers to the fragment created
     * last.
     */
    public GalleryFragment galleryFragment;
    /**
     * Request helper for the category strip, created in initCategoryViews. The card strip uses its
     * own instance in quoteApiHelper.
     */
    public QuoteRequestHelper apiHelper;
    /**
     * Filled only by loadSubGreetingCards. The category adapter shows this same list, so a tap's
     * position indexes straight into it when the target screen opens.
     */
    public ArrayList<Category> categories;
    /**
     * Cleared and filled in step with categories in every category load.
     */
    public ArrayList<Category> subCategories;
    public ProgressBar categoryProgress;
    public LinearLayout categoryEmptyLayout;
    public TextView categoryEmptyText;
    public AppCompatButton categoryRetryButton;
    /**
     * Text shown in the category empty view when showCategories(false) runs. It is set before each
     * showCategories call in the result callback.
     */
    public String emptyMessage;
    public RecyclerView categoryRecycler;
    public CategoryAdapter categoryAdapter;
    public RecyclerView quoteRecycler;
    public CardGridAdapter quoteAdapter;
    public QuoteRequestHelper quoteApiHelper;
    public CircularProgressBar quoteProgress;
    public LinearLayout quoteEmptyLayout;
    public TextView quoteEmptyText;
    public AppCompatButton quoteRetryButton;
    /**
     * The list the card adapter shows and that tap positions index into. Each non-empty page is
     * appended to it, so it grows across pages and is never replaced.
     */
    public ArrayList<CardItem> quotes;
    /**
     * Gets the same items appended on each page as quotes and is passed to the adapter as its
     * second list.
     */
    public ArrayList<CardItem> allQuotes;
    public StaggeredGridLayoutManager quoteLayoutManager;
    /**
     * Action name sent as the first argument of buildRequest on every card page request. It is set
     * once in initQuoteViews and reused by the retry button and by paging.
     */
    public String currentCategoryId;
    /**
     * Overwritten with the tapped card's id on each tap in the card strip.
     */
    public String selectedQuoteId;
    public ImageView myCreationButton;
    public ImageView photoEditorButton;
    public ImageView photoCollageButton;
    public ImageView textCollageButton;
    public ImageView shapeBlurButton;
    public ImageView photoCutButton;
    public ImageView pointBlurButton;
    public ImageView blurButton;
    public ImageView settingButton;
    public ImageView quotesButton;
    public ImageView backgroundRemoveButton;
    public ImageView photoFilterButton;
    public ImageView photoWatermarkButton;
    public ImageView portraitFrameButton;
    public ImageView squareFrameButton;
    public ImageView landscapeFrameButton;
    public ImageView dualFrameButton;
    public LinearLayout wallpaperLayout;
    public LinearLayout gifLayout;
    public LinearLayout cardLayout;
    public LinearLayout stickerLayout;
    public TextView homeTextView;
    public TextView upMoreView, trMoreView;

    public RelativeLayout photoCropLayout;

    /**
     * Request code for requestCameraPermissions. Permission results and activity results arrive
     * through separate callbacks, so sharing the value 11 with the shape-blur picker does not
     * route either result to the wrong handler.
     */
    public int permissionRequestCode = 11;
    /**
     * endOfQuotes becomes true when a page comes back empty, and from then on onLoadMore asks for
     * nothing more. isPaging becomes true before every later page, so updateQuoteAdapter only
     * notifies the adapter instead of building a new one.
     */
    public Boolean endOfQuotes = false, isPaging = false;
    /**
     * Page number sent with the next card request. It starts at 1 and goes up by one only after a
     * page that returned items, so an empty or failed page leaves it where it was.
     */
    public int pageNumber = 1;

    /* Permission specific code */
    public boolean permissionDenied = false;

    /**
     * Has the DialogInterface.OnClickListener signature so showPermissionDialog can pass it as a
     * method reference for the positive button. Both arguments are ignored.
     */
    private void openAppSettings(DialogInterface dialog, int id) {
        NetworkChecker.openSettings(this);
    }

    /**
     * Negative button of the permission dialog: closes the dialog, then finishes this activity.
     */
    private void exitApp(DialogInterface dialog, int id) {
        dialog.dismiss();
        finish();
    }

    /**
     * Loads the category strip. With no network nothing is requested and the strip's views keep
     * whatever state they had. Otherwise onStart resets the strip before the request and onResult
     * fills or fails it.
     */
    public final void loadSubGreetingCards() {
        if (apiHelper.isNetworkConnected()) {
            new CategoryLoadTask(new CategoryCallback() {
                @Override
                public void onResult(String status, String code, String message, ArrayList<Category> categoriesList, ArrayList<Category> subCategoriesList) {
                    // The callback can arrive later than the request, so it does nothing once
                    // there is no application context.
                    if (getApplicationContext() != null) {
                        // A status of "1" means the server answered. A code of "-1" inside it
                        // means unauthorized access and opens an alert. Any other code is treated
                        // as success, even when the lists are empty, in which case the recycler is
                        // shown with no rows.
                        if (status.equals("1")) {
                            if (!code.equals("-1")) {
                                emptyMessage = getString(R.string.err_no_cat_found);
                                // Appending is safe only because onStart has just emptied both
                                // lists. A retry would otherwise show every category twice.
                                categories.addAll(categoriesList);
                                subCategories.addAll(subCategoriesList);
                                categoryProgress.setVisibility(View.INVISIBLE);
                                showCategories(true);
                            } else {
                                // On the unauthorized path the recycler and empty view stay
                                // hidden, as onStart left them, so only the alert is visible.
                                apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            // Any status other than "1" counts as a server failure. The category
                            // empty view shows the server error and a toast repeats it.
                            emptyMessage = getString(R.string.err_server);
                            showCategories(false);
                            apiHelper.showToast(getString(R.string.err_server));
                        }
                        // Runs after each of the three outcomes, so the spinner never stays
                        // visible once a result arrives.
                        categoryProgress.setVisibility(View.GONE);
                    }
                }

                // Runs before the request goes out. It hides both result views and shows the
                // spinner, and clears both lists so that the next result replaces the old data
                // instead of adding to it.
                @Override
                public void onStart() {
                    categoryEmptyLayout.setVisibility(View.GONE);
                    categoryRecycler.setVisibility(View.GONE);
                    categoryProgress.setVisibility(View.VISIBLE);
                    categories.clear();
                    subCategories.clear();
                }
            }, apiHelper.buildRequest("get_sub_greeting_card_relese", 0, "", "", "", "",
                    "", "", "", "", "", "",
                    "", "", "", "",
                    "", null)

            ).execute();
        }
    }

    /**
     * Shows either the category recycler or the empty view. Each success builds a new adapter
     * around the categories list, so a retry never reuses an adapter that holds stale rows.
     */
    public final void showCategories(Boolean isSuccess) {
        if (isSuccess) {
            categoryEmptyLayout.setVisibility(View.GONE);
            categoryRecycler.setVisibility(View.VISIBLE);
            // The adapter keeps the categories list itself, so the list must not be cleared while
            // the strip is visible without the adapter being refreshed.
            categoryAdapter = new CategoryAdapter(this, categories);

            // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls
            // sideways.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            categoryRecycler.setLayoutManager(layoutManager);
            categoryRecycler.setAdapter(categoryAdapter);
        } else {
            // The category and card strips bind the same ll_empty, tv_empty and btn_empty_try
            // views, so this text can be overwritten by showEmptyState from the card strip, and
            // the reverse.
            categoryEmptyText.setText(emptyMessage);
            categoryEmptyLayout.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.GONE);
        }

    }

    /**
     * Opens a modal preview of the card at position in quotes. Tapping the picture opens the card
     * editor and the cancel icon just closes the dialog. position must still be a valid index into
     * quotes when the picture is tapped, because it is read again at that moment.
     */
    public final void showPreviewDialog(final Activity activity, final int position, String imageUrl) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to run before setContentView. Android throws if the title
        // feature is changed once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own shape visible, with no
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or an outside touch also closes the preview without opening anything.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_gritting);
        ImageView previewImage = dialog.findViewById(R.id.adimshow);
        RelativeLayout showImageLayout = dialog.findViewById(R.id.showim);
        ImageView cancelButton = dialog.findViewById(R.id.cancle_dialog);

        // Glide shows the square placeholder drawable until the remote image has loaded into the
        // preview.
        Glide.with(activity).load(quotes.get(position).getImageUrl())
                .placeholder(R.drawable.square_place).into(previewImage);


        // Tapping the image area closes the dialog first and then opens the editor directly, with
        // no interstitial. This is the only route from the grid into the editor that skips the ad.
        showImageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Home_Activity.this, Card_Edit_Activity.class);
                // Passes the URL and id under the keys card and downloadID, the same keys the
                // grid's ad-first routes put in their editor intents.
                intent.putExtra("card", quotes.get(position).getImageUrl());
                intent.putExtra("downloadID", quotes.get(position).getId());
                startActivity(intent);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Called from onCreate. On API 22 and above it asks for the media permission set when any of
     * it is missing and does nothing otherwise. The answer arrives later in
     * onRequestPermissionsResult.
     */
    public final void checkPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasRequiredPermissions()) {
                requestMediaPermissions();
            }
        }
    }

    /**
     * Builds the list of ungranted permissions out of write storage and camera, in that order, and
     * requests them under permissionRequestCode. It returns false whenever a request was made and
     * true only when both are granted. Example: camera granted and storage not gives a one-element
     * request and false.
     */
    public final boolean requestCameraPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeExternalStorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (writeExternalStorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized exactly to the list, so the request holds only the missing
            // permissions.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionRequestCode);
            return false;
        }
        return true;
    }

    /**
     * On API 33 and above it needs READ_MEDIA_IMAGES, POST_NOTIFICATIONS and CAMERA all granted.
     * Below 33 it needs write and read external storage, and camera is not checked. Each check
     * only reads the state and never asks the user.
     */
    @SuppressLint("InvalidPermissionCheck")
    public final boolean hasRequiredPermissions() {
        boolean hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readMediaImagesPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int postNotification = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (readMediaImagesPermission == PackageManager.PERMISSION_GRANTED && postNotification == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        } else {
            int writeExternalStorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readExternalStorePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writeExternalStorePermission == PackageManager.PERMISSION_GRANTED && readExternalStorePermission == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * Resolves a content URI to a file path through the DATA column. Returns null when the cursor
     * has no row or no DATA column; the cursor is closed whenever one was returned.
     */
    public final String getRealPathFromUri(Uri uri) {
        final String[] projection = {MediaStore.Images.Media.DATA};
        // The projection asks for the DATA column alone, with no selection, so the query returns
        // the row for this one Uri.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        String imagePath = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // A provider that does not expose DATA (document or cloud) gives no path.
                int columnIndex = cursor.getColumnIndex(projection[0]);
                imagePath = columnIndex == -1 ? null : cursor.getString(columnIndex);
            }
            // Closed on both branches of moveToFirst, so a cursor with no rows is released too.
            cursor.close();
        } else {
            Toast.makeText(this, "Cursor null" + projection, Toast.LENGTH_SHORT).show();
        }
        return imagePath;
    }

    /**
     * Every image picker except shape blur returns under request 1, and only
     * SharedImageHolder.editMode records which button started the pick. Request 11 is the
     * shape-blur picker. Any other request code goes only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases handle only RESULT_OK, so a cancelled picker or one that returned no data
        // changes nothing and opens no screen.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Relies on the picker returning a non-null Intent together with RESULT_OK,
                    // because getData is called on it directly.
                    if (data.getData() != null) {
                        Uri selectedImageUri = data.getData();
                        if (null != selectedImageUri) {
                            String path = getRealPathFromUri(selectedImageUri);
                            // The crop screen is started with no extras, so the bitmap travels
                            // through this static field and must be stored before the ad runs.
                            // Without a file path the picture is read from the Uri itself.
                            SharedImageHolder.bitmap = BitmapFactory.decodeFile(path);
                            if (path == null) {
                                // try-with-resources closes the stream even when decoding fails.
                                // An IOException leaves the bitmap null so the check below stops
                                // the flow.
                                try (InputStream in = getContentResolver().openInputStream(selectedImageUri)) {
                                    SharedImageHolder.bitmap = BitmapFactory.decodeStream(in);
                                } catch (IOException e) {
                                    SharedImageHolder.bitmap = null;
                                }
                            }
                            // A non-null path whose file will not decode also ends here, because
                            // the stream fallback runs only when there is no path. break leaves
                            // the switch with a toast and no ad or navigation.
                            if (SharedImageHolder.bitmap == null) {
                                Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // The crop screen starts only from the ad's dismiss callback, so the
                            // bitmap stored above must stay in place until then.
                            AdHelper.showInterstitial(this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, LAYOUT_CropActivity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    if (data.getData() != null) {
                        // Stores the whole picker result before the ad, so it is already set when
                        // the shape-blur screen opens from the dismiss callback. Nothing is
                        // decoded here for this request.
                        LAYOUT_ShapeBlur.savedIntent = data;
                        AdHelper.showInterstitial(this, new AdHelper.AdDismissListener() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(Home_Activity.this, LAYOUT_ShapeBlur.class);
                                startActivity(intent);
                            }
                        });

                        // Logs the stored Intent at ASSERT priority, which shows even when
                        // ordinary log levels are filtered out.
                        Log.println(Log.ASSERT, " intentdata", "" + LAYOUT_ShapeBlur.savedIntent);
                    }
                    // return and break do the same here because nothing follows the switch.
                    return;
                }
                return;
        }
    }

    /**
     * Order matters. The layout must be set before any findViewById. The two init methods bind
     * their own views and start network loads, and only then are the button views bound and their
     * listeners attached. The permission check and ad preload run first, so their dialogs and
     * loading start as early as possible.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Full-screen flag: the status bar is hidden while this screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only starts the request. Whatever the user answers, onCreate goes on and the handlers
        // below check the permissions again on each tap.
        checkPermissions();

        // The interstitial is preloaded only when AppUtils allows ads. showInterstitial is still
        // called by the handlers either way.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }

        PremiumHelper.L().E().X("main_screen");

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = dateFormat.format(calendar.getTime());
        // Reads the stored "date" value from the private "Update" preferences. The default is
        // returned when the key is absent, so the comparison below never sees null.
        String oldDate = getSharedPreferences("Update", MODE_PRIVATE).getString("date", "No name defined");

        if (oldDate.equals(formattedDate)) {
            Log.println(Log.ASSERT, oldDate, formattedDate);
        } else {
            Log.println(Log.ASSERT, oldDate, formattedDate);
        }

        // Only ArrayIndexOutOfBoundsException is caught. If initCategoryViews throws it,
        // initQuoteViews is skipped and the card strip's fields stay null. initQuoteViews also
        // rebinds the empty views that initCategoryViews bound and attaches the shared retry
        // listener.
        try {
            initCategoryViews();
            initQuoteViews();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // These lookups need the layout set at the start of onCreate. An id missing from
        // activity_home gives null, and the setOnClickListener call below it would then fail.
        myCreationButton = findViewById(R.id.MyCreation);
        quotesButton = findViewById(R.id.quotes);
        photoEditorButton = findViewById(R.id.photo_editor);
        photoCollageButton = findViewById(R.id.photo_collage);
        photoCutButton = findViewById(R.id.photocutautobackground);
        textCollageButton = findViewById(R.id.text_collage);
        shapeBlurButton = findViewById(R.id.shap_blur);
        pointBlurButton = findViewById(R.id.point_blur);
        blurButton = findViewById(R.id.blur);
        settingButton = findViewById(R.id.setting);
        wallpaperLayout = findViewById(R.id.wallpaper_lin);
        gifLayout = findViewById(R.id.gif_lin);
        cardLayout = findViewById(R.id.card_lin);
        stickerLayout = findViewById(R.id.sticker_lin);
        photoCropLayout = findViewById(R.id.photo_crop_rel);
        backgroundRemoveButton = findViewById(R.id.background_remove);
        photoFilterButton = findViewById(R.id.photo_filter);
        photoWatermarkButton = findViewById(R.id.photo_watermark);
        homeTextView = findViewById(R.id.home_text);
        portraitFrameButton = findViewById(R.id.portrait_frame);
        squareFrameButton = findViewById(R.id.square_frame);
        landscapeFrameButton = findViewById(R.id.landscape_frame);
        dualFrameButton = findViewById(R.id.dual_frame);
        upMoreView = findViewById(R.id.up_more);
        trMoreView = findViewById(R.id.tr_more);

        // Vertical gradient from y = 0 to y = text size, with the two colors spread evenly because
        // positions are null. CLAMP repeats the end colors beyond that span. Example: a 48 px text
        // size blends over the first 48 px and the rest takes the second color.
        LinearGradient homeGradient = new LinearGradient(0, 0, 0, homeTextView.getTextSize(),
                new int[]{
                        Color.parseColor("#8A6AFB"),
                        Color.parseColor("#04E1FE"),
                }, null, Shader.TileMode.CLAMP);
        // A shader on the TextView's Paint colors the glyphs themselves, replacing the plain text
        // color.
        homeTextView.getPaint().setShader(homeGradient);

        // Same gradient built separately for this label, because its span depends on this view's
        // own text size.
        LinearGradient upMoreGradient = new LinearGradient(0, 0, 0, upMoreView.getTextSize(),
                new int[]{
                        Color.parseColor("#8A6AFB"),
                        Color.parseColor("#04E1FE"),
                }, null, Shader.TileMode.CLAMP);
        upMoreView.getPaint().setShader(upMoreGradient);

        // Third copy of the gradient, sized to this label's text size.
        LinearGradient trMoreGradient = new LinearGradient(0, 0, 0, trMoreView.getTextSize(),
                new int[]{
                        Color.parseColor("#8A6AFB"),
                        Color.parseColor("#04E1FE"),
                }, null, Shader.TileMode.CLAMP);
        trMoreView.getPaint().setShader(trMoreGradient);


        // The usual pattern, described once here. When permissions are missing, the request dialog
        // opens and, without waiting for the answer, the listed brands are sent to this app's
        // settings page while any other device goes on to the ad and the target screen. When
        // permissions are granted, the ad is shown and its dismiss callback opens the screen.
        upMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        // && binds tighter than ||, so the first clause needs both manufacturer
                        // and brand to match, while any other listed brand matches on the brand
                        // alone. Example: brand TECNO with a different manufacturer string does
                        // not match and takes the ad path.
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            // ACTION_APPLICATION_DETAILS_SETTINGS with a package: Uri for this
                            // app's own package opens this app's page in the system settings.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // On devices that are not listed, the release-card screen opens even
                            // though the permission request is still on screen.
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, ALL_Release_Card.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        // Reached when an activity started inside the try cannot be found. It
                        // falls back to the settings page, and this start has no guard of its own.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    // Permissions granted: the screen opens only from the ad's dismiss callback.
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, ALL_Release_Card.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Same pattern as the previous handler, with the trending screen as the target.
        trMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Trending_Activity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Trending_Activity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Watermark: editMode 7, then the image picker under request 1; onActivityResult sends
        // the result on to the crop screen.
        photoWatermarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        // Brand test as in the other handlers. On a matched brand the picker is
                        // not opened and editMode is left unchanged.
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // A static editMode is the only value that tells the features apart
                            // once the picker returns under request 1. It must be set before the
                            // picker opens.
                            SharedImageHolder.editMode = 7;
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            // Resets NetworkChecker's state before handing control to the picker.
                            NetworkChecker.resetState();
                            // The chooser wraps ACTION_PICK for any image type. Whichever app
                            // answers, the result comes back under request 1.
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    // Granted path: same editMode and request code as the path above, so
                    // onActivityResult cannot tell them apart.
                    SharedImageHolder.editMode = 7;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    NetworkChecker.resetState();
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }
            }
        });

        // Usual pattern, with the quotes category screen as the target.
        quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, cat_Quets_activity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, cat_Quets_activity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the portrait frame categories as the target.
        portraitFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Category_Portrait_PhotoFrame.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Category_Portrait_PhotoFrame.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the square frame categories as the target.
        squareFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Category_Square_PhotoFrame.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Category_Square_PhotoFrame.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the landscape frame categories as the target.
        landscapeFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Category_Landscape_PhotoFrame.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Category_Landscape_PhotoFrame.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the dual frame categories as the target.
        dualFrameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Category_Dual_PhotoFrame.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Category_Dual_PhotoFrame.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Picker handler. Both the brand-unmatched path and the granted path set editMode 6 and
        // open the picker under request 1. The ad runs later, in onActivityResult.
        photoFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // Filter: editMode 6 under request 1.
                            SharedImageHolder.editMode = 6;
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            NetworkChecker.resetState();
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    // Granted path with the same editMode, so the crop flow follows no matter
                    // which path started the pick.
                    SharedImageHolder.editMode = 6;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    NetworkChecker.resetState();
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }
            }
        });

        // Background remove: editMode 2 with sourceSubtype 1 under request 1. When permissions
        // are missing, this handler never reaches the picker. It only requests the permissions,
        // and opens settings on the listed brands.
        backgroundRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        // No else branch here, so on a device that is not listed only the
                        // permission dialog appears and no picker opens.
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    // sourceSubtype is set here and by no other handler in this class, so after a
                    // background-remove pick it keeps the value 1 for any later pick.
                    SharedImageHolder.editMode = 2;
                    SharedImageHolder.sourceSubtype = 1;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    NetworkChecker.resetState();
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }
            }
        });

        // Crop: editMode 5 under request 1.
        photoCropLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // Permissions missing and brand unmatched: the picker opens under
                            // request 1 right after the request dialog is raised.
                            SharedImageHolder.editMode = 5;
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            NetworkChecker.resetState();
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    SharedImageHolder.editMode = 5;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    NetworkChecker.resetState();
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }

            }
        });

        // Usual pattern, with the sticker screen as the target.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Sticker_Activity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Sticker_Activity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the card screen as the target.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, CARD_Activity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, CARD_Activity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the GIF screen as the target.
        gifLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, GIF_Activity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, GIF_Activity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, with the wallpaper home screen as the target.
        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Wallpaper_Home_Activity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Wallpaper_Home_Activity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Has no permission check or ad. It calls the same NetworkChecker.openSettings that the
        // permission dialog's positive button uses.
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkChecker.openSettings(Home_Activity.this);
            }
        });

        // Usual pattern, with the blur screen as the target.
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, LAYOUT_BlurviewActivity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, LAYOUT_BlurviewActivity.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Point blur: editMode 3 under request 1.
        pointBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // Brand-unmatched path: editMode 3 is set just before the picker so
                            // onActivityResult's request 1 flow carries it.
                            SharedImageHolder.editMode = 3;
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            NetworkChecker.resetState();
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    SharedImageHolder.editMode = 3;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }
            }
        });

        // Shape blur is the only picker using request 11. Its result is stored whole in
        // LAYOUT_ShapeBlur.savedIntent instead of being decoded here. editMode is 4.
        shapeBlurButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            SharedImageHolder.editMode = 4;
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            // Request 11 sends the result to the shape-blur case in
                            // onActivityResult, which keeps the Intent without decoding it.
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    SharedImageHolder.editMode = 4;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    // Granted path: same editMode 4 and request 11 as the path above.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
                }
            }
        });

        // Usual pattern ending in the text collage screen. After the ad, the storage checks run
        // again. Because && short-circuits, a missing read permission requests code 3 and skips
        // the write check, while a granted read lets the write check request code 2. Every branch
        // then starts the same screen.
        textCollageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    // Calling these checks can open a permission dialog as a side
                                    // effect at the same moment the collage screen starts.
                                    if (hasReadStoragePermission() && hasWriteStoragePermission()) {
                                        startActivity(new Intent(Home_Activity.this, LAYOUT_TextCollage.class));
                                    } else if (hasReadStoragePermission() && hasWriteStoragePermission()) {
                                        startActivity(new Intent(Home_Activity.this, LAYOUT_TextCollage.class));
                                    } else {
                                        startActivity(new Intent(Home_Activity.this, LAYOUT_TextCollage.class));
                                    }
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            if (hasReadStoragePermission() && hasWriteStoragePermission()) {
                                startActivity(new Intent(Home_Activity.this, LAYOUT_TextCollage.class));
                            } else if (hasReadStoragePermission() && hasWriteStoragePermission()) {
                                startActivity(new Intent(Home_Activity.this, LAYOUT_TextCollage.class));
                            } else {
                                startActivity(new Intent(Home_Activity.this, LAYOUT_TextCollage.class));
                            }
                        }
                    });

                }
            }
        });

        // Usual pattern, with the photo-cut categories as the target.
        photoCutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, Category_Photo_Cut.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, Category_Photo_Cut.class);
                            startActivity(intent);
                        }
                    });

                }
            }
        });

        // Usual pattern, except that the ad's dismiss callback places the gallery fragment instead
        // of starting an activity.
        photoCollageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    // false passes through as the gallery-tab flag of the
                                    // fragment.
                                    showGalleryWithPermission(false);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            showGalleryWithPermission(false);
                        }
                    });

                }
            }
        });

        // Photo editor: editMode 1 under request 1.
        photoEditorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // Brand-unmatched path: editMode 1 is set, then the picker opens under
                            // request 1.
                            SharedImageHolder.editMode = 1;
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_PICK);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    // Granted path with the same editMode and request code.
                    SharedImageHolder.editMode = 1;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                }
            }
        });

        // My creations: the usual pattern, opening LAYOUT_CreationActivity.
        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasRequiredPermissions()) {
                    try {
                        requestMediaPermissions();
                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    Intent intent = new Intent(Home_Activity.this, LAYOUT_CreationActivity.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } else {
                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(Home_Activity.this, LAYOUT_CreationActivity.class);
                            startActivity(intent);
                        }
                    });

                }

            }
        });
    }

    /**
     * Binds the category views, creates the request helper and both lists, starts the first load
     * and attaches the tap handler. The lists must exist before loadSubGreetingCards, because its
     * onStart clears them.
     */
    public final void initCategoryViews() {
        categoryProgress = findViewById(R.id.pb_cat);
        categoryEmptyLayout = findViewById(R.id.ll_empty);
        categoryEmptyText = findViewById(R.id.tv_empty);
        categoryRetryButton = findViewById(R.id.btn_empty_try);
        categoryRecycler = findViewById(R.id.rv_category);
        // The helper takes this activity, which it uses for its network check and its dialogs and
        // toasts.
        apiHelper = new QuoteRequestHelper(this);

        categories = new ArrayList<>();
        subCategories = new ArrayList<>();
        // The load starts before the tap listener is attached. Taps cannot arrive until the
        // adapter is set in a later result, so the order does no harm.
        loadSubGreetingCards();

        // Taps use the usual permission pattern and lead to the greeting-image screen. Long
        // presses do nothing.
        categoryRecycler.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, categoryRecycler, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {

                    @Override
                    public void onItemClick(View view, final int position) {

                        if (!hasRequiredPermissions()) {
                            try {
                                requestMediaPermissions();
                                if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } else {
                                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                        @Override
                                        public void onAdDismissed() {
                                            Intent intent = new Intent(getApplicationContext(), Images_PhotoGreeting.class);
                                            // categories is read when the ad closes, not when the
                                            // tap happens, so the list must still hold that
                                            // position then. A reload that clears it in between
                                            // would make this index fail.
                                            intent.putExtra("catid", categories.get(position).getId());
                                            intent.putExtra("catname", categories.get(position).getName());
                                            startActivity(intent);
                                        }
                                    });

                                }
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        } else {
                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                @Override
                                public void onAdDismissed() {
                                    // Granted path: the category id and name go on as the extras
                                    // catid and catname.
                                    Intent intent = new Intent(getApplicationContext(), Images_PhotoGreeting.class);
                                    intent.putExtra("catid", categories.get(position).getId());
                                    intent.putExtra("catname", categories.get(position).getName());
                                    startActivity(intent);
                                }
                            });

                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }

                })
        );
    }


    /**
     * Sets up the paged card strip. It binds the views, wires the retry button, starts page 1,
     * sets the layout manager, then attaches the paging and tap listeners. The empty-view ids are
     * the same as in initCategoryViews, so both strips share one empty layout, text and button.
     */
    public void initQuoteViews() {
        quoteApiHelper = new QuoteRequestHelper(this);
        quotes = new ArrayList<>();
        allQuotes = new ArrayList<>();
        // Binds the same views as categoryEmptyLayout and categoryEmptyText, so whichever strip
        // reports last decides the shared message.
        quoteEmptyLayout = findViewById(R.id.ll_empty);
        quoteEmptyText = findViewById(R.id.tv_empty);
        quoteRetryButton = findViewById(R.id.btn_empty_try);
        quoteProgress = findViewById(R.id.pb_quote_by_cat);
        quoteRecycler = findViewById(R.id.recyclerview);
        // The shared empty layout's button reloads both strips.
        quoteRetryButton.setOnClickListener(v -> {
            loadSubGreetingCards();
            loadQuotes(currentCategoryId);
        });
        // Tells the recycler that adapter changes do not alter its own size, so appending a page
        // does not trigger a full relayout.
        quoteRecycler.setHasFixedSize(true);

        // The first request and every later page ask the API for this same action name.
        currentCategoryId = "image_quotes_greeting_card_topview";
        // The load starts before the layout manager is attached. The adapter is only set later in
        // updateQuoteAdapter, by which time the manager exists.
        loadQuotes(currentCategoryId);

        // One horizontal row. The endless listener watches this manager to decide when the end is
        // near.
        quoteLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        quoteRecycler.setLayoutManager(quoteLayoutManager);
        // The listener calls onLoadMore near the end of the row. Its page argument is only logged,
        // and the request uses the pageNumber field instead.
        quoteRecycler.addOnScrollListener(new EndlessScrollListener(quoteLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + totalItemsCount);
                // Once an empty page has set endOfQuotes, scrolling to the end requests nothing
                // more.
                if (!endOfQuotes) {
                    // Loads after a 500 ms delay on the thread that created the Handler. isPaging
                    // is set inside the delayed run, just before the request.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only ever set to true. From the second page on, updateQuoteAdapter
                            // keeps the adapter it has and notifies it.
                            isPaging = true;
                            loadQuotes(currentCategoryId);
                        }
                    }, 500);
                }
            }
        });

        // Taps branch on the card's status. Null or any value other than "on" goes through the ad
        // to the card editor, while "on" opens the preview dialog with no ad. Long presses do
        // nothing.
        quoteRecycler.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, quoteRecycler, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {

                    @Override
                    public void onItemClick(View view, final int position) {

                        // Every tap reports a view before any permission or ad handling. On
                        // success the report adds one to the local view count.
                        recordQuoteView(position, "get_image_greeting_card_frame_View");
                        // Throws if position is outside quotes, which can happen only if the list
                        // changes between layout and tap.
                        selectedQuoteId = quotes.get(position).getId();
                        if (quotes.get(position).getStatus() != null) {
                            if (quotes.get(position).getStatus().equals("on")) {
                                final String imageUrl = quotes.get(position).getImageUrl();
                                if (!hasRequiredPermissions()) {
                                    try {
                                        requestMediaPermissions();
                                        // Precedence differs from the other handlers. !isConnected
                                        // joins only the manufacturer-and-brand clause, so offline
                                        // is required just for that device, while any other listed
                                        // brand matches whatever the network state.
                                        if (!NetworkChecker.isConnected() && Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        } else {
                                            // Opens the preview while the permission dialog from
                                            // the line above may still be on screen.
                                            showPreviewDialog(Home_Activity.this, position, imageUrl);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Permissions granted: the preview opens at once, with no ad.
                                    showPreviewDialog(Home_Activity.this, position, imageUrl);
                                }
                            } else {
                                if (!hasRequiredPermissions()) {
                                    try {
                                        requestMediaPermissions();
                                        if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        } else {
                                            // Status other than "on" and brand unmatched: the ad,
                                            // then the editor with the card URL and id.
                                            AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                                @Override
                                                public void onAdDismissed() {
                                                    Intent intent = new Intent(Home_Activity.this, Card_Edit_Activity.class);
                                                    intent.putExtra("card", quotes.get(position).getImageUrl());
                                                    intent.putExtra("downloadID", quotes.get(position).getId());
                                                    startActivity(intent);
                                                }
                                            });

                                        }
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Permissions granted: the ad first, then the editor with the
                                    // same extras.
                                    AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                        @Override
                                        public void onAdDismissed() {
                                            Intent intent = new Intent(Home_Activity.this, Card_Edit_Activity.class);
                                            intent.putExtra("card", quotes.get(position).getImageUrl());
                                            intent.putExtra("downloadID", quotes.get(position).getId());
                                            startActivity(intent);
                                        }
                                    });

                                }
                            }
                        } else {
                            if (!hasRequiredPermissions()) {
                                try {
                                    requestMediaPermissions();
                                    if (Build.MANUFACTURER.equals("TECNO MOBILE LIMITED") && Build.BRAND.equals("TECNO") || Build.BRAND.equals("samsung") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo") || Build.BRAND.equals("google") || Build.BRAND.equals("motorola") || Build.BRAND.equals("Nokia")) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } else {
                                        // Null status with brand unmatched: same ad-then-editor
                                        // route as a status other than "on".
                                        AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                            @Override
                                            public void onAdDismissed() {
                                                Intent intent = new Intent(Home_Activity.this, Card_Edit_Activity.class);
                                                intent.putExtra("card", quotes.get(position).getImageUrl());
                                                intent.putExtra("downloadID", quotes.get(position).getId());
                                                startActivity(intent);
                                            }
                                        });

                                    }
                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            } else {
                                // Null status with permissions granted: the ad, then the editor.
                                // The log below records the null status.
                                AdHelper.showInterstitial(Home_Activity.this, new AdHelper.AdDismissListener() {
                                    @Override
                                    public void onAdDismissed() {
                                        Intent intent = new Intent(Home_Activity.this, Card_Edit_Activity.class);
                                        intent.putExtra("card", quotes.get(position).getImageUrl());
                                        intent.putExtra("downloadID", quotes.get(position).getId());
                                        startActivity(intent);
                                    }
                                });

                                Log.e("#adonfff222", "" + quotes.get(position).getStatus());
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * Returns true when read storage is granted or the API level is below 23. Otherwise it
     * requests the permission under code 3 and returns false at once.
     */
    public boolean hasReadStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as the read check, with request code 2. It returns true below API 23 or when
     * write storage is granted, and otherwise requests the permission and returns false at once.
     */
    public boolean hasWriteStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches one page of cards for categoryId at the current pageNumber, with the session id from
     * RecyclerHelper. With no network it shows the connection error in the shared empty view and
     * requests nothing, so pageNumber and the lists stay as they were.
     */
    public final void loadQuotes(String categoryId) {
        if (quoteApiHelper.isNetworkConnected()) {
            new ListLoadTask(new LoadCallback() {
                // The callback's pageNumber parameter hides the field, so the field is reached
                // through Home_Activity.this below.
                @Override
                public void onResult(String status, String code, String message, ArrayList<CardItem> cardList, int pageNumber) {
                    // A status of "1" with a code other than "-1" or "-2" is a page of data. "-2"
                    // opens an error dialog, "-1" an unauthorized alert, and any other status the
                    // server error message.
                    if (status.equals("1")) {
                        if (!code.equals("-1") && !code.equals("-2")) {
                            if (cardList.size() == 0) {
                                // The assignment passes true as isSuccess and sets endOfQuotes.
                                // Example: if 20 cards are already loaded the message stays
                                // hidden, and if page 1 is empty "Not Found" is shown.
                                showEmptyState(endOfQuotes = true, "Not Found");
                            } else {
                                // Both lists grow by the whole page, in the order the server sent
                                // it.
                                allQuotes.addAll(cardList);
                                for (int i = 0; i < cardList.size(); i++) {
                                    quotes.add(cardList.get(i));
                                }
                                Log.e("#walllll", quotes.size() + "");
                                // Goes up only here, so the next request asks for the page after
                                // the one just appended.
                                Home_Activity.this.pageNumber++;
                                updateQuoteAdapter();
                            }
                        } else if (code.equals("-2")) {
                            quoteApiHelper.showErrorDialog(message);
                        } else {
                            quoteApiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                        }
                    } else {
                        // Passes false, so the server error shows even when earlier pages are on
                        // screen, and endOfQuotes and pageNumber stay unchanged.
                        showEmptyState(false, getString(R.string.err_server));
                    }

                    // Hidden after every result, including the error dialogs.
                    quoteProgress.setVisibility(View.GONE);
                }

                // The strip is reset only when nothing has been loaded yet. Later pages leave the
                // cards visible and show no spinner.
                @Override
                public void onStart() {
                    if (quotes.size() == 0) {
                        quotes.clear();
                        quoteRecycler.setVisibility(View.GONE);
                        quoteEmptyLayout.setVisibility(View.GONE);
                        quoteProgress.setVisibility(View.VISIBLE);
                    }
                }
            }, quoteApiHelper.buildRequest(categoryId, pageNumber, "", "",
                    "", "", "", "",
                    "", "", "", "",
                    "", "", "", RecyclerHelper.SessionHolder.getSessionId(),
                    "", null)
            ).execute();
        } else {
            // The spinner is hidden here too, because onStart never ran for this call.
            showEmptyState(false, getString(R.string.err_internet_not_conn));
            quoteProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Reports one view of the card at position under the action tag and adds one to its local view
     * count when the server accepts it. The try turns an exception thrown here, such as a bad
     * index or a view count that is not a number, into a log entry, so a tap never crashes.
     */
    public final void recordQuoteView(final int position, String tag) {
        try {
            // Nothing is sent for an empty list or a card without an id.
            if (quotes.size() != 0 && quotes.get(position).getId() != null) {
                Log.e("#view_frm", quotes.get(position).getId());
                // Offline, the view is neither sent nor counted.
                if (quoteApiHelper.isNetworkConnected()) {
                    new ListLoadTask(new LoadCallback() {
                        @Override
                        public void onResult(String status, String code, String message, ArrayList<CardItem> cardList, int pageNumber) {
                            // A status other than "1" is ignored silently, and the local count
                            // stays unchanged.
                            if (status.equals("1")) {
                                Log.e("#view_success", status);
                                if (!code.equals("-1") && !code.equals("-2")) {
                                    // The view count is stored as a string, so "41" becomes "42".
                                    // A value that is not a number makes parseInt throw
                                    // NumberFormatException.
                                    quotes.get(position).setViewCount("" + (Integer.parseInt(quotes.get(position).getViewCount()) + 1));
                                } else if (code.equals("-2")) {
                                    // Same code meanings as the page load: "-2" opens an error
                                    // dialog and "-1" the unauthorized alert.
                                    quoteApiHelper.showErrorDialog(message);
                                } else {
                                    quoteApiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                                }
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    }, quoteApiHelper.buildRequest(tag, 0, quotes.get(position).getId(), "",
                            "", "", "", "",
                            "", "", "", "",
                            "", "", "", RecyclerHelper.SessionHolder.getSessionId(),
                            "", null)
                    ).execute();
                }
            }
        } catch (Exception e) {
            Log.e("#view_exppp", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Places a new gallery fragment into gallery_fragment_container through FragmentHelper and
     * sets which tabs it shows. The gallery tab follows canShowGallery and the camera tab follows
     * canShowCameraFeatures.
     */
    public void showGalleryFragment(boolean canShowCamera, boolean canShowGallery, boolean canShowCameraFeatures) {
        galleryFragment = FragmentHelper.createGalleryFragment(this, R.id.gallery_fragment_container, true, null);
        galleryFragment.setShowGalleryTab(canShowGallery);
        galleryFragment.setShowCameraTab(canShowCameraFeatures);
    }

    /**
     * Requests the same permission set that hasRequiredPermissions checks for the running API
     * level, under request code 1. The answer arrives in onRequestPermissionsResult, not in
     * onActivityResult.
     */
    public final void requestMediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * The first page attaches a new adapter over quotes and allQuotes. Later pages only notify the
     * existing one, because the adapter holds the same lists that were appended to. It then calls
     * showEmptyState with success, which hides the shared message when cards exist.
     */
    public final void updateQuoteAdapter() {
        if (!isPaging) {
            Log.e("#walllll111212", quotes.size() + "");
            quoteAdapter = new CardGridAdapter(this, false, quotes,allQuotes);
            quoteRecycler.setAdapter(quoteAdapter);
        } else {
            // If paging starts before any adapter exists, the notify is skipped, and the appended
            // items appear only when an adapter is attached.
            if (quoteAdapter != null) {
                quoteAdapter.notifyDataSetChanged();
            }
        }

        showEmptyState(true, "Not Found");
    }

    /**
     * The message is hidden only when isSuccess is true and quotes is non-empty; otherwise it goes
     * into the shared empty text. Example: a failed next page while 20 cards are loaded shows the
     * server error over all 20.
     */
    public final void showEmptyState(Boolean isSuccess, String message) {
        if (isSuccess && quotes.size() > 0) {
            quoteEmptyLayout.setVisibility(View.GONE);
            quoteRecycler.setVisibility(View.VISIBLE);
        } else {
            quoteEmptyText.setText(message);
            quoteEmptyLayout.setVisibility(View.VISIBLE);
            // Keeps the loaded cards on screen under the message when there are any, and hides the
            // recycler only when quotes is empty.
            quoteRecycler.setVisibility(quotes.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose settings or exit. The positive
     * button calls openAppSettings and the negative calls exitApp.
     */
    public void showPermissionDialog(String title, String message, String positiveButtonText, String negativeButtonText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonText, this::openAppSettings)
                .setNegativeButton(negativeButtonText, this::exitApp)
                .show();
    }

    @SuppressLint("NewApi")
    public final void showGalleryWithPermission(boolean canShowGallery) {
        // Below API 23 runtime permissions do not apply, so the fragment is shown straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showGalleryFragment(false, canShowGallery, false);
        } else {
            // requestCameraPermissions may raise a request dialog. The fragment is placed whatever
            // it returns, with both camera flags false in either branch.
            if (requestCameraPermissions()) {
                showGalleryFragment(false, canShowGallery, false);
            } else {
                showGalleryFragment(false, canShowGallery, false);
            }
        }
    }

    /**
     * Once any permission result has been denied, every later resume checks again and shows the
     * blocking dialog while permissions are still missing. The flag is never cleared, so granting
     * them is the only way to stop the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (permissionDenied) {
            if (!hasRequiredPermissions()) {
                showPermissionDialog(
                        "Permission needed",
                        "This application requires permissions to work correctly.",
                        "Go to settings",
                        "Exit"
                );
            }
        }
    }

    /**
     * Every permission request made here arrives in this method, whatever its code, including
     * codes 1, 2, 3 and 11. Only the first entry of grantResults is examined. Example: a
     * three-permission request answered granted, denied, granted leaves permissionDenied false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty array, which the platform returns when a request is interrupted, leaves the
        // flag unchanged.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                this.permissionDenied = true;
            }
        }
    }
}
