/*
 * Lets the user lay a watermark image over a cropped photo, pick which of four corners shows it,
 * and save the composed screen as a JPEG before opening a preview screen. Watermark choices come
 * from a paged, horizontal server list that loadWatermarks fills into items and refreshList shows,
 * or from the gallery. Picks from the list go through applyWatermark, and gallery picks go through
 * onActivityResult and an external crop screen. Pictures pass between screens through
 * SharedImageHolder's static bitmap, watermarkBitmap and savedImagePath fields. Saving runs
 * SaveImageTask, either straight from the next button or through showWatermarkDialog, and the mode
 * field decides whether an interstitial ad comes before the preview.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.CardItem;
import unnamed.EndlessScrollListener;
import unnamed.ListLoadTask;
import unnamed.LoadCallback;
import unnamed.NetworkChecker;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper.RecyclerItemClickListener;
import unnamed.RecyclerHelper.SessionHolder;
import unnamed.SharedImageHolder;
import unnamed.CardGridAdapter;

public class LAYOUT_Photo_Watermark extends AppCompatActivity {

    public ImageView croppedImage;

    public ImageView previewImage, spinnerImage, arrowImage, backButton, topEndImage, bottomStartImage, bottomEndImage, topStartImage, nextButton;

    /**
     * Static so the dialog handlers can hide or show the whole watermark overlay; it is assigned
     * in onCreate and must be set before any save starts.
     */
    public static RelativeLayout watermarkLayout;

    public LinearLayout topLeftTab, topRightTab, bottomRightTab, bottomLeftTab, logoTab, positionTab, galleryTab, watermarkPanel, lastPanel, galleryButton;

    public RelativeLayout mainLayout;

    public TextView titleText, hintText;

    /**
     * Set just before each save: 0 comes from the next button when online, 1 keeps the watermark,
     * and 2 hides it. onPostExecute shows an interstitial ad only for 2.
     */
    public int mode = 0;

    /**
     * Each loaded page is appended to both lists. The click handlers and the adapter's position
     * index into items.
     */
    public ArrayList<CardItem> items, loadedItems;
    public QuoteRequestHelper api;

    /**
     * Becomes true once a page comes back empty, after which onLoadMore stops asking for pages.
     */
    public Boolean endReached = false;
    /**
     * False until the first onLoadMore fires. refreshList uses it to decide between building a new
     * adapter and notifying the existing one.
     */
    public Boolean paginating = false;
    /**
     * Page number sent with each request. It starts at 1 and only advances after a non-empty page,
     * so a failed or empty request asks for the same page again.
     */
    public int page = 1;
    public String apiMethod;
    public ProgressBar progressBar;
    public RecyclerView categoryRecycler;
    public StaggeredGridLayoutManager gridLayoutManager;
    public CardGridAdapter adapter;
    /**
     * Sent as the category in every list request; onCreate sets it to "0".
     */
    public static String categoryId;
    public String selectedItemId;

    // Blocking download; runs on the calling thread, so callers run it off the main thread
    public static Bitmap loadBitmapFromUrl(String url) {
        // Returns null when connecting or reading throws an IOException. The finally block
        // disconnects on both the success and the failure path.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            // The stream is closed by try-with-resources before finally disconnects the
            // connection.
            try (InputStream input = conn.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Downloads the watermark off the main thread and gives the same bitmap to all four corner
     * views; only the corner currently set to VISIBLE shows it. A failed download keeps the last
     * watermark and shows an error.
     */
    public void applyWatermark(String url) {
        new Thread(() -> {
            Bitmap watermark = loadBitmapFromUrl(url);
            // The views may only be touched on the main thread, so the null check and the
            // assignments are posted back there.
            runOnUiThread(() -> {
                if (watermark == null) {
                    Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The shared holder keeps the latest watermark, and onCreate reads it to fill the
                // four corner views.
                SharedImageHolder.watermarkBitmap = watermark;
                Log.e("photo_watermark_URL1", "" + SharedImageHolder.watermarkBitmap);
                topEndImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
                bottomStartImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
                bottomEndImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
                topStartImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
            });
        }).start();
    }

    /**
     * Decodes a picked picture from its file path, or through the Uri when the provider gives no
     * path. Returns null when it cannot be read.
     */
    public static Bitmap decodePicked(Context context, Uri uri, String path) {
        if (path != null) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shown by the next button when there is no connection, and offers two ways to save. first_rel
     * hides the overlay and uses mode 2 (ad before preview). second_rel keeps the overlay and uses
     * mode 1.
     */
    public void showWatermarkDialog(Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.watermark);

        (dialog.findViewById(R.id.first_rel)).setOnClickListener(v -> {
            // Visibility must change before execute, because execute runs onPreExecute at once on
            // this thread and that builds the drawing cache the saved image is taken from.
            watermarkLayout.setVisibility(View.GONE);
            mode = 2;
            new SaveImageTask().execute();
            dialog.dismiss();
        });

        (dialog.findViewById(R.id.second_rel)).setOnClickListener(v -> {
            watermarkLayout.setVisibility(View.VISIBLE);
            mode = 1;
            new SaveImageTask().execute();
            dialog.dismiss();
        });

        (dialog.findViewById(R.id.close)).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Shows the item at position in a dialog. Its button applies that item's image as the
     * watermark and closes the dialog.
     */
    public final void showPreviewDialog(Activity activity, int position, String imageUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_videoshow);

        ImageView previewImage = dialog.findViewById(R.id.adimshow);
        TextView removeAdsButton = dialog.findViewById(R.id.showim);
        ImageView closeButton = dialog.findViewById(R.id.cancle_dialog);

        // Glide shows the placeholder drawable until the remote image has loaded into the dialog's
        // view.
        Glide.with(activity)
                .load(items.get(position).getImageUrl())
                .placeholder(R.drawable.portrait_loader)
                .into(previewImage);

        removeAdsButton.setOnClickListener(v -> {
            applyWatermark(items.get(position).getImageUrl());

            dialog.dismiss();
        });

        closeButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 comes from the gallery tab and replaces the main photo before cropping.
        // Request 2 comes from the gallery button and replaces the watermark bitmap.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data.getData() != null) {

                Uri uri = data.getData();

                // Logs the current shared bitmap before it is replaced.
                Log.e("#ppp", "Image Path : " + SharedImageHolder.bitmap);

                if (uri != null) {
                    Log.e("#qqq", "Image Path : " + SharedImageHolder.bitmap);

                    // The "_data" path can be null, for example when the provider does not expose
                    // that column.
                    String picturePath = getPathFromUri(uri);
                    // Without a path the picture is read through the Uri. A picture that cannot
                    // be read shows an error and the crop screen does not open.
                    Bitmap picked = decodePicked(this, uri, picturePath);

                    Log.e("#1111", "" + picturePath);
                    if (picked == null) {
                        Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The picked picture replaces the main photo in the shared holder before the
                    // crop activity is started.
                    SharedImageHolder.bitmap = picked;

                    Intent intent = new Intent(LAYOUT_Photo_Watermark.this, LAYOUT_CropActivity.class);
                    startActivity(intent);
                }

            }

        } else if (requestCode == 2) {

            if (resultCode == RESULT_OK && data.getData() != null) {

                Uri uri = data.getData();

                if (uri != null) {
                    // Same decode as request 1, but the result replaces the watermark and opens
                    // the watermark crop screen instead.
                    Bitmap picked = decodePicked(this, uri, getPathFromUri(uri));
                    if (picked == null) {
                        Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SharedImageHolder.watermarkBitmap = picked;

                    Intent intent = new Intent(LAYOUT_Photo_Watermark.this, LAYOUT_CropPhotoWaterMark.class);
                    startActivity(intent);
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Closes the activity without calling super; any Exception or OutOfMemoryError thrown by
        // finish is ignored.
        try {
            finish();
        } catch (Exception | OutOfMemoryError unused) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full-screen flags are set before setContentView so the layout is first drawn without the
        // status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_activity_photo_watermark);

        // An ad is requested only when AppUtils allows ads for this context.
        if(AppUtils.shouldShowAds(this)){
            AdHelper.loadAd(LAYOUT_Photo_Watermark.this);
        }

        this.croppedImage = findViewById(R.id.cropped_img);
        // Shows the photo left in the shared holder by an earlier screen, normally the crop step.
        croppedImage.setImageBitmap(SharedImageHolder.bitmap);

        this.spinnerImage = findViewById(R.id.open_spinner);
        this.backButton = findViewById(R.id.cat2_back);

        this.arrowImage = findViewById(R.id.fnt_aerrow);
        this.lastPanel = findViewById(R.id.last_second);
        this.watermarkPanel = findViewById(R.id.watermark_lin);
        this.galleryButton = findViewById(R.id.gallery_bg);

        this.backButton.setOnClickListener(view -> onBackPressed());

        this.topEndImage = findViewById(R.id.topend);
        this.bottomStartImage = findViewById(R.id.bottamstart);
        this.bottomEndImage = findViewById(R.id.bottamend);
        this.topStartImage = findViewById(R.id.topstart);
        this.nextButton = findViewById(R.id.btn_next_cat2);
        watermarkLayout = findViewById(R.id.addwatermark);
        this.topLeftTab = findViewById(R.id.top_left);
        this.topRightTab = findViewById(R.id.top_right);
        this.bottomRightTab = findViewById(R.id.bottam_right);
        this.bottomLeftTab = findViewById(R.id.bottam_left);

        // All four corners get the same bitmap. Visibility alone decides where it appears, and the
        // top-right view (topEndImage) is the default.
        topEndImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
        bottomStartImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
        bottomEndImage.setImageBitmap(SharedImageHolder.watermarkBitmap);
        topStartImage.setImageBitmap(SharedImageHolder.watermarkBitmap);

        topEndImage.setVisibility(View.VISIBLE);
        bottomStartImage.setVisibility(View.GONE);
        bottomEndImage.setVisibility(View.GONE);
        topStartImage.setVisibility(View.GONE);


        api = new QuoteRequestHelper(this);
        items = new ArrayList<>();
        loadedItems = new ArrayList<>();
        progressBar = findViewById(R.id.pb_quote_by_cat);
        categoryRecycler = findViewById(R.id.rv_category);
        categoryRecycler.setHasFixedSize(true);
        // Category "0" and this method name together select the watermark list the server returns.
        categoryId = "0";
        apiMethod = "get_all_image_photo_watermark_frame";

        // Asks for page 1 at once. The results arrive through a callback, after the layout manager
        // below has been set.
        loadWatermarks(apiMethod);
        // A single row that scrolls horizontally.
        gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        categoryRecycler.setLayoutManager(gridLayoutManager);
        categoryRecycler.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int itemCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + itemCount);
                if (!endReached) {
                    // After a 500 ms delay the load is marked as pagination, so refreshList
                    // appends to the existing adapter instead of replacing it.
                    new Handler().postDelayed(() -> {
                        paginating = true;
                        loadWatermarks(apiMethod);
                    }, 500L);
                }
            }
        });
        categoryRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, categoryRecycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // Records which item was tapped.
                selectedItemId = items.get(position).getId();

                // Online, or when an item has no status, the image is applied directly. Offline,
                // an item with status "on" opens the preview dialog and any other status applies
                // directly. For example, an offline tap on an "on" item opens the dialog.
                if (NetworkChecker.isConnected() || items.get(position).getStatus() == null) {
                    applyWatermark(items.get(position).getImageUrl());
                } else {
                    if (items.get(position).getStatus().equals("on")) {

                        String imageUrl = items.get(position).getImageUrl();
                        showPreviewDialog(LAYOUT_Photo_Watermark.this, position, imageUrl);
                    }
                    else {
                        applyWatermark(items.get(position).getImageUrl());
                    }
                }
            }
        }));

        this.previewImage = findViewById(R.id.img1);
        this.hintText = findViewById(R.id.txt1);
        this.galleryTab = findViewById(R.id.line_gallary);
        this.titleText = findViewById(R.id.txt_lyt_cat2);
        this.mainLayout = findViewById(R.id.FRLMain_cat2);
        this.positionTab = findViewById(R.id.setpostion);
        this.logoTab = findViewById(R.id.png_logo);


        // Each corner tab makes its own view visible and hides the other three, so exactly one
        // corner shows the watermark after any tap.
        topLeftTab.setOnClickListener(view -> {
            topStartImage.setVisibility(View.VISIBLE);
            topEndImage.setVisibility(View.GONE);
            bottomStartImage.setVisibility(View.GONE);
            bottomEndImage.setVisibility(View.GONE);
        });

        topRightTab.setOnClickListener(view -> {
            topStartImage.setVisibility(View.GONE);
            topEndImage.setVisibility(View.VISIBLE);
            bottomStartImage.setVisibility(View.GONE);
            bottomEndImage.setVisibility(View.GONE);
        });

        bottomRightTab.setOnClickListener(view -> {
            topStartImage.setVisibility(View.GONE);
            topEndImage.setVisibility(View.GONE);
            bottomStartImage.setVisibility(View.GONE);
            bottomEndImage.setVisibility(View.VISIBLE);
        });

        bottomLeftTab.setOnClickListener(view -> {
            topStartImage.setVisibility(View.GONE);
            topEndImage.setVisibility(View.GONE);
            bottomStartImage.setVisibility(View.VISIBLE);
            bottomEndImage.setVisibility(View.GONE);
        });

        // The logo, position and gallery tabs switch the bottom panels and move the selected
        // background onto the tapped tab.
        logoTab.setOnClickListener(view -> {
            lastPanel.setVisibility(View.GONE);
            watermarkPanel.setVisibility(View.VISIBLE);
            logoTab.setBackgroundResource(R.drawable.gallery_bg);
            positionTab.setBackgroundResource(R.drawable.gallery_non_bg);
            galleryTab.setBackgroundResource(R.drawable.gallery_non_bg);
        });

        positionTab.setOnClickListener(view -> {
            lastPanel.setVisibility(View.VISIBLE);
            watermarkPanel.setVisibility(View.GONE);
            positionTab.setBackgroundResource(R.drawable.gallery_bg);
            galleryTab.setBackgroundResource(R.drawable.gallery_non_bg);
            logoTab.setBackgroundResource(R.drawable.gallery_non_bg);
        });
        // Request code 2 routes the picked picture to the watermark branch of onActivityResult.
        galleryButton.setOnClickListener(view -> {
            Intent gallery = new Intent();
            gallery.setType("image/*");
            gallery.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(gallery, "Select Picture"), 2);
            titleText.setText("Gallary");
        });

        // Hides both panels, then opens the picker with request code 1, which replaces the main
        // photo.
        galleryTab.setOnClickListener(view -> {
            lastPanel.setVisibility(View.GONE);
            watermarkPanel.setVisibility(View.GONE);
            galleryTab.setBackgroundResource(R.drawable.gallery_bg);
            positionTab.setBackgroundResource(R.drawable.gallery_non_bg);
            logoTab.setBackgroundResource(R.drawable.gallery_non_bg);

            Intent gallery = new Intent();
            gallery.setType("image/*");
            gallery.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(gallery, "Select Picture"), 1);
            titleText.setText("Gallary");
        });
        // Online, the overlay is hidden and the screen is saved with mode 0. Offline, the dialog
        // lets the user choose whether to keep the watermark.
        nextButton.setOnClickListener(view -> {
            if (NetworkChecker.isConnected()) {
                watermarkLayout.setVisibility(View.GONE);
                mode = 0;
                new SaveImageTask().execute();
            }
            else {
                showWatermarkDialog(LAYOUT_Photo_Watermark.this);
            }
        });
        spinnerImage.setOnClickListener(view -> arrowImage.setVisibility(View.GONE));
    }

    /**
     * Reads the "_data" column for the URI. Returns null when the resolver gives no cursor, the
     * cursor has no rows or the provider does not expose that column.
     */
    public final String getPathFromUri(Uri uri) {
        // Asks the resolver only for the "_data" column of this Uri.
        Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            String path = null;
            int column = cursor.getColumnIndex("_data");
            if (column != -1 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            // The cursor is closed on every path that got one, before the path is returned.
            cursor.close();
            return path;
        }
        // Tells the user the resolver returned no cursor; the caller then falls back to reading
        // the Uri.
        Toast.makeText(this, "Cursor null" + new String[]{"_data"}, Toast.LENGTH_SHORT).show();

        return null;
    }

    /**
     * Saves the current look of mainLayout, with or without the watermark overlay, as a JPEG. The
     * drawing cache is built in onPreExecute, read in doInBackground and disabled in
     * onPostExecute.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread, so the cache reflects any visibility change made just
            // before execute.
            mainLayout.buildDrawingCache();
        }

        @Override
        public File doInBackground(File... params) {

            Bitmap bitmap = mainLayout.getDrawingCache();
            // Output goes to a folder named after the app inside the public Downloads directory.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + getResources().getString(R.string.app_name);
            // The name has one-second resolution, so two saves within the same second write to the
            // same file.
            File outputFile = new File(folderPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            File folder = new File(folderPath);
            // mkdir creates only the app folder, not any missing parent directories.
            if (!folder.exists()) {
                folder.mkdir();
            }
            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();

            } catch (Exception e) {
                // Nothing was saved (no drawing cache, or the file could not be written).
                return null;
            }
            // The path is recorded only after a successful write, so a failed save leaves the
            // previous path in the holder.
            SharedImageHolder.savedImagePath = outputFile.getAbsolutePath();
            return outputFile;
        }

        @Override
        public void onPostExecute(File result) {
            // Runs before the null check, so the cache is disabled after failed saves too.
            mainLayout.setDrawingCacheEnabled(false);
            if (result == null) {
                Toast.makeText(LAYOUT_Photo_Watermark.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning adds the new file to the media store so gallery apps can find it; the
            // completion callback does nothing.
            MediaScannerConnection.scanFile(LAYOUT_Photo_Watermark.this,
                    new String[]{
                            result.toString()
                    }, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                        }
                    });

            // Only the offline "hide watermark" choice (mode 2) shows an interstitial first, and
            // the preview opens from the ad's callback.
            if (mode == 2)
                AdHelper.showInterstitial(LAYOUT_Photo_Watermark.this, () -> {
                    Intent intent = new Intent(LAYOUT_Photo_Watermark.this, LAYOUT_PreviewActivity.class);
                    startActivity(intent);
                });
            else
                startActivity(new Intent(LAYOUT_Photo_Watermark.this, LAYOUT_PreviewActivity.class));
        }
    }
    /**
     * Requests one page of watermark items and appends it to the list. When offline, no request is
     * made and only the empty state and spinner are updated.
     */
    public final void loadWatermarks(String method) {
        if (api.isNetworkConnected()) {
            new ListLoadTask(new LoadCallback() {
                @Override
                public void onStart() {
                    // The full-screen spinner replaces the list only for a load that starts with
                    // no items; later pages load behind the visible list.
                    if (items.size() == 0) {
                        items.clear();

                        categoryRecycler.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onResult(String status, String code, String message, ArrayList<CardItem> allItems, int total) {
                    // Status "1" means a response arrived. Within it, code "-2" shows an error dialog
                    // and "-1" shows an unauthorized-access alert. Any other code carries data.
                    if (status.equals("1")) {
                        if (code.equals("-1") || code.equals("-2")) {
                            if (code.equals("-2")) {
                                api.showErrorDialog(message);
                            } else {
                                api.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }
                        } else {
                            // An empty page marks the end through the assignment inside the call.
                            // With items still empty, the list stays hidden.
                            if (allItems.size() == 0) {
                                setEmptyState(endReached = true, "Not Found");
                            } else {
                                // Adds the new page to both lists in the same order.
                                loadedItems.addAll(allItems);
                                for (int i = 0; i < allItems.size(); i++) {
                                    items.add(allItems.get(i));
                                }
                                Log.e("#walllll", "" + items.size());
                                // Advances to the next page only after items were added.
                                page++;
                                refreshList();
                            }
                        }
                    } else {
                        // A non-"1" status hides an empty list without touching endReached, so
                        // later scrolls can try again.
                        setEmptyState(false, getString(R.string.err_server));
                    }

                    // Hides the spinner after every response, whatever its status or code.
                    progressBar.setVisibility(View.GONE);

                }
            }, api.buildRequest(
                    method,
                    page,
                    "",
                    "",
                    "",
                    categoryId,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    SessionHolder.getSessionId(),
                    "",
                    null
            )).execute();
        } else {
            // Offline, an empty list stays hidden and endReached is left as it was, so a later
            // scroll can try again.
            setEmptyState(false, getString(R.string.err_internet_not_conn));

            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the adapter on the first load and notifies it for later pages, then shows the list
     * once it has items.
     */
    public final void refreshList() {

        if (!paginating) {
            // The new adapter gets items and loadedItems, the lists that later pages append to
            // before notifyDataSetChanged is called.
            adapter = new CardGridAdapter(
                    LAYOUT_Photo_Watermark.this,
                    false,
                    items,
                    loadedItems
            );
            categoryRecycler.setAdapter(adapter);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        setEmptyState(true, "Not Found");
    }

    public final void setEmptyState(Boolean status, String message) {
        // The list is visible when status is true and items is not empty, and hidden when items is
        // empty. The message argument has no effect on what is shown.
        if (status && items.size() > 0) {
            // For example, a status of false with three items falls through both branches and
            // leaves the visibility unchanged.
            categoryRecycler.setVisibility(View.VISIBLE);
        } else if (items.size() == 0) {
            categoryRecycler.setVisibility(View.GONE);
        }
    }
}
