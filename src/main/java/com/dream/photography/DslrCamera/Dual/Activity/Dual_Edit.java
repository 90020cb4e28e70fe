/*
 * Runs a two-photo editor: two cropped gallery photos sit under a frame chosen from a paged server
 * list, and tab buttons switch between panels for frames, filters, blur, flip, drawing, stickers
 * and text. Which photo a tool changes follows firstImageSelected, which the gallery tab and the
 * swap button both toggle. A photo arrives through the system picker, then UCrop, then
 * onActivityResult, which fills the static bitmaps and this instance's blur sources that gate the
 * filter, flip and blur tabs. Stickers and text come back from other activities through
 * onActivityResult, and frame pages are fetched with FrameListTask into items as the list scrolls.
 * Saving captures captureLayout into a JPEG through SaveScreenshotTask and then opens the preview
 * activity.
 */
package com.dream.photography.DslrCamera.Dual.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dream.photography.DslrCamera.CreateSticker.Custom_StickerView;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;
import com.rm.freedrawview.FreeDrawView;
import com.yalantis.ucrop.UCrop;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.BaseActivity;
import unnamed.ColorAdapter2;
import androidx.core.content.ContextCompat;
import unnamed.EffectFilters;
import unnamed.EndlessScrollListener;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FrameListTask;
import unnamed.FrameLoadListener;
import unnamed.ImageTouchListener;
import unnamed.NetworkChecker;
import unnamed.PathRedoUndoCountChangeListener;
import unnamed.Orientation;
import unnamed.PathDrawnListener;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.SharedImageHolder;
import unnamed.StickerDrawable;
import unnamed.StickerItem;
import unnamed.ViewFlipper;

public class Dual_Edit extends BaseActivity implements SeekBar.OnSeekBarChangeListener, PathDrawnListener, PathRedoUndoCountChangeListener, View.OnClickListener {
    /**
     * Absolute path of the crop destination. It is set each time a gallery pick starts the crop
     * screen, before the crop runs, so it names that file even when no crop result comes back.
     */
    public static String savedImagePath;
    /**
     * Set by createFolders, which onActivityResult calls first, so cropFolder is non-null before a
     * crop destination is built from it.
     */
    public static File cropFolder;
    public static File cameraFolder;
    /**
     * First photo slot. Tools act on it while firstImageSelected is true.
     */
    public ImageView croppedImage;
    public RecyclerView colorRecycler;
    public ImageView nextButton;
    public ImageView swapButton;
    /**
     * When firstImageSelected is true, tools act on croppedImage; when false, on secondImage.
     * flipped is written only by the swap button.
     */
    public boolean firstImageSelected = true, flipped = false;
    public LinearLayout galleryLine;
    public LinearLayout filterLine;
    public LinearLayout blurLine;
    public LinearLayout stickerLine;
    public LinearLayout textLine;
    public LinearLayout drawLine;
    public LinearLayout undoRedoLayout;
    public SeekBar blurSeekBar;
    public ImageView galleryIcon;
    public ImageView filterIcon;
    public ImageView blurIcon;
    public ImageView drawIcon;
    public ImageView stickerIcon;
    public ImageView textIcon;
    public ImageView flipIcon;
    public TextView galleryLabel;
    public TextView filterLabel;
    public TextView blurLabel;
    public TextView drawLabel;
    public TextView stickerLabel;
    public TextView textLabel;
    public TextView flipLabel;
    /**
     * Second photo slot. Tools act on it while firstImageSelected is false.
     */
    public ImageView secondImage;
    /**
     * Blur sources for the first and second photo, copied from the displayed bitmap right after a
     * crop. The blur slider always starts from these, never from its own last output.
     */
    public Bitmap blurredImage1;
    public Bitmap blurredImage2;
    public LinearLayout filterPanel;
    public LinearLayout blurPanel;
    public RelativeLayout drawPanel;
    public ImageView effect1View;
    public ImageView effect2View;
    public ImageView effect3View;
    public ImageView effect4View;
    public ImageView effect5View;
    public ImageView effect6View;
    public ImageView effect7View;
    public ImageView effect8View;
    public ImageView effect9View;
    public ImageView effect10View;
    public ImageView effect11View;
    public ImageView effect12View;
    public ImageView effect13View;
    public ImageView effect14View;
    public ImageView effect15View;
    public ImageView effect16View;
    public ImageView effect17View;
    public ImageView effect18View;
    public ImageView effect19View;
    public ImageView effect20View;
    public ImageView effect21View;
    public ImageView effect22View;
    public ImageView effectOriginalView;
    public FreeDrawView drawView;
    public SeekBar thicknessSeekBar;
    /**
     * Draw-colour palette, also given to the colour list's adapter. A tap at position p paints
     * with colorIds[p], so positions 0 to 33 map to the 34 entries in this order.
     */
    public static int[] colorIds = {R.color.white, R.color.cat31, R.color.cat32, R.color.black, R.color.cat21, R.color.cat23, R.color.cat22,
            R.color.cat1, R.color.cat2, R.color.cat3, R.color.cat4, R.color.cat5, R.color.cat6, R.color.cat7, R.color.cat8, R.color.cat9,
            R.color.cat10, R.color.cat11, R.color.cat12, R.color.cat13, R.color.cat14, R.color.cat15, R.color.cat16, R.color.cat17, R.color.cat18, R.color.cat19, R.color.cat20,
            R.color.cat24, R.color.cat25, R.color.cat26, R.color.cat27, R.color.cat28, R.color.cat29, R.color.cat30};
    public ImageView undoButton;
    public ImageView redoButton;
    public RelativeLayout border1Layout;
    public RelativeLayout border2Layout;
    public RelativeLayout border3Layout;
    public RelativeLayout captureLayout;
    /**
     * Frame image URL, copied from SharedImageHolder in onCreate and loaded into frameImage.
     */
    public String frameUrl;
    public ImageView frameImage;
    /**
     * These are static, so they outlive this activity instance. Both bitmapOne and bitmapTwo must
     * be non-null before the filter and flip tabs open. The blur tab waits for this instance's own
     * blur sources, blurredImage1 and blurredImage2.
     */
    public static Bitmap pickedBitmap1 = null;
    public static Bitmap pickedBitmap2 = null;
    public static Bitmap bitmapOne = null;
    public static Bitmap bitmapTwo = null;
    public static Custom_StickerView stickerView;
    /**
     * Assigned in onCreate. The save paths switch it on or off around each capture.
     */
    public static RelativeLayout watermarkLayout;
    public static Bitmap cachedBitmap;
    public RelativeLayout recyclerLayout;
    public ImageView frameIcon;
    public TextView frameLabel;
    public LinearLayout frameLayout;
    public LinearLayout backLayout;
    /**
     * selectedFrameId is copied from SharedImageHolder.frameId once in onCreate, and the save
     * paths report downloads with it. categoryId is set only when listType matches one of the
     * three list types.
     */
    public String selectedFrameId, categoryId;
    /**
     * Set to 0 by the next button and by the second dialog option, and to 2 by the first dialog
     * option, just before each save.
     */
    public int downloadMode = 0;
    public String currentPath = "";

    public QuoteRequestHelper apiHelper;
    public RecyclerView itemRecycler;
    public StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Frames shown in the list, in server order. Each non-empty page is appended here and to
     * loadedItems, and list click positions index into this list.
     */
    public ArrayList<FrameItem> items;
    public ArrayList<FrameItem> loadedItems;
    /**
     * isAppending stays false until the first scroll-triggered load; while it is false refreshList
     * builds a fresh adapter, and after that it only notifies the adapter. noMoreItems turns true
     * on the first empty page and stops further page loads.
     */
    public Boolean isAppending = Boolean.FALSE, noMoreItems = Boolean.FALSE;
    /**
     * Next page to request. It starts at 1 and rises by one for each non-empty page.
     */
    public int pageNumber = 1;
    public CircularProgressBar loadingBar;
    public FrameAdapter frameAdapter;
    public LinearLayout flipLayout;
    /**
     * Endpoint chosen in onCreate from SharedImageHolder.listType. Later page loads reuse it, so
     * every page comes from the same list.
     */
    public String endpointName;

    /**
     * Downloads and decodes an image synchronously. It blocks on the network, so it must run off
     * the main thread, as onActivityResult does for request 155. It returns null when connecting
     * or reading throws an IOException, and BitmapFactory also yields null for bytes it cannot
     * decode.
     */
    public static Bitmap loadBitmapFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Try-with-resources closes the stream, and the finally block then disconnects on
            // success and on failure alike.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shows a borderless, cancelable dialog with the preview of items[position]. Tapping the image
     * runs an interstitial, and its dismissal loads that frame into frameImage and closes this
     * dialog. The cancel icon only dismisses the dialog.
     */
    public final void showPreviewDialog(Activity activity, int position, String previewUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_landscape);

        ImageView adImage = dialog.findViewById(R.id.adimshow);
        RelativeLayout showImage = dialog.findViewById(R.id.showim);
        ImageView cancelDialog = dialog.findViewById(R.id.cancle_dialog);

        // The preview URL is read from the item at position. The placeholder shows until Glide
        // finishes loading.
        Glide.with(activity).load(items.get(position).getPreviewUrl()).placeholder(R.drawable.landscape_cat_place).into(adImage);

        // The listener keeps the activity, the position and the dialog, so the ad callback can
        // later load the full image and dismiss this dialog.
        showImage.setOnClickListener(new DialogImageClickListener(Dual_Edit.this, position, dialog));

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Adds the bitmap held in Text_Activity.finalBitmap as a new sticker. It runs when
     * Text_Activity returns with request code 97, so that static must be set by then.
     */
    public final void addTextSticker() {
        stickerView.addSticker(new StickerDrawable(new BitmapDrawable(Text_Activity.finalBitmap)));
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size that holds a Gaussian blur of the input,
     * computed with RenderScript's ScriptIntrinsicBlur. The input bitmap is left unchanged. A
     * fresh RenderScript context is created and destroyed on every call, and the blur slider makes
     * one call per progress change.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, float radius) {
        Bitmap blurredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);

        // U8_4 means four 8-bit channels per pixel, which matches the ARGB_8888 output.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);

        // ScriptIntrinsicBlur accepts radii in (0, 25], so the value is clamped first: progress 0
        // becomes 0.1, and any larger value, such as 40, becomes 25.
        if (radius <= 0) {
            radius = 0.1f;
        } else if (radius > 25) {
            radius = 25f;
        }
        script.setRadius(radius);
        Log.e("#bbb", String.valueOf(radius));
        // Writes the blur into the output allocation, then copies those pixels back into
        // blurredBitmap.
        script.forEach(output);
        output.copyTo(blurredBitmap);
        // Releases the RenderScript context. The returned bitmap stays valid after this.
        rs.destroy();
        return blurredBitmap;
    }

    /**
     * Builds the crop and camera folders under Pictures/<app name> and creates any missing ones
     * with mkdirs. Both static fields are reassigned on every call.
     */
    public final void createFolders() {
        cropFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name) + "/.Crop Folder");
        if (!cropFolder.exists()) {
            cropFolder.mkdirs();
        }

        // Create camera folder
        cameraFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getString(R.string.app_name) + "/.Camera Folder");
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
    }

    /**
     * Sends a one-off request that carries the action and frameId, and ignores the reply. Nothing
     * is sent when apiHelper reports no network. Any exception while building or starting the task
     * is printed, not thrown. The save paths call it with the download action.
     */
    public final void sendFrameRequest(String frameId, String action) {
        try {
            if (apiHelper.isNetworkConnected()) {
                new FrameListTask(new FrameLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult(String status, String responseCode, String message, ArrayList<FrameItem> frameItems, int totalCount) {
                    }
                }, apiHelper.buildRequest(action, 0, frameId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page pageNumber of frames for categoryId from the given endpoint and appends the
     * result to items. When offline, an empty list is hidden and no request is made.
     */
    public final void loadFrames(String endpoint) {
        if (apiHelper.isNetworkConnected()) {
            new FrameListTask(new FrameLoadListener() {
                @Override
                public void onStart() {
                    // Only the first page hides the list and shows the spinner. Later pages load
                    // while the list already on screen stays visible.
                    if (items.size() == 0) {
                        items.clear();
                        itemRecycler.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String responseCode, String message,
                                              ArrayList<FrameItem> frameList, int count) {
                    // A status of "1" means the call went through. The response codes -1 and -2
                    // are the two error replies handled below.
                    if (status.equals("1")) {
                        if (!responseCode.equals("-1") && !responseCode.equals("-2")) {
                            // An empty page ends paging. noMoreItems stops onLoadMore from asking
                            // again, and an items list that is still empty stays hidden.
                            if (frameList.size() == 0) {
                                noMoreItems = true;
                                updateEmptyState(noMoreItems, "Not Found");
                            } else {
                                // Both lists get the same page so they stay in step, because the
                                // adapter is built over both.
                                loadedItems.addAll(frameList);
                                for (int i = 0; i < frameList.size(); i++) {
                                    items.add(frameList.get(i));
                                }

                                Log.e("#walllll", "" + items.size());
                                // Moves to the next page for the next scroll. For example, after
                                // page 1 returns, pageNumber becomes 2.
                                pageNumber++;
                                refreshList();
                            }
                        } else if (responseCode.equals("-2")) {
                            apiHelper.showErrorDialog(message);
                        } else {
                            apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                        }
                    } else {
                        // Any status other than "1" counts as a server error. The list is hidden
                        // only if it is still empty.
                        updateEmptyState(false, getString(R.string.err_server));
                    }
                    // This runs for every reply, so the spinner shown in onStart never stays up.
                    loadingBar.setVisibility(View.GONE);
                }
            }, apiHelper.buildRequest(endpoint, pageNumber, "", "", "", categoryId, "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId()
                    , "", null)).execute();
        } else {
            updateEmptyState(false, getString(R.string.err_internet_not_conn));
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a view of the tapped frame. On success it raises that item's view count by one
     * locally, so "12" becomes "13". Nothing is sent when the list is empty, the item has no frame
     * id, or the device is offline.
     */
    public final void reportFrameView(final int position, String action) {
        try {
            // position is not range-checked here. An out-of-range index throws inside this try and
            // is only printed.
            if (items.size() != 0 && items.get(position).getId() != null) {
                if (apiHelper.isNetworkConnected()) {
                    new FrameListTask(new FrameLoadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResult(String status, String responseCode, String message, ArrayList<FrameItem> frameItems, int totalCount) {
                            if (status.equals("1")) {
                                if (!responseCode.equals("-1") && !responseCode.equals("-2")) {
                                    // The count is stored as a String, so it is parsed, raised and
                                    // written back. This callback runs later, outside the try
                                    // above, and reads items at reply time.
                                    items.get(position).setViewCount(String.valueOf(Integer.parseInt(items.get(position).getViewCount()) + 1));
                                } else if (responseCode.equals("-2")) {
                                    apiHelper.showErrorDialog(message);
                                } else {
                                    apiHelper.showAlertDialog(getString(R.string.error_unauth_access), message);
                                }
                            }
                        }
                    }, apiHelper.buildRequest(action, 0, items.get(position).getId(), "", "", "", "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the current items on screen. While isAppending is false it builds and attaches a new
     * FrameAdapter over items and loadedItems; after that it only notifies the existing adapter.
     * It then shows the list if items is non-empty. The first page arrives with isAppending false,
     * and onLoadMore sets it to true before each later page.
     */
    public final void refreshList() {
        if (!isAppending) {
            try {
                frameAdapter = new FrameAdapter(Dual_Edit.this, false, items, loadedItems);
                itemRecycler.setAdapter(frameAdapter);
            } catch (Exception e) {
                // An adapter that fails to build is only logged, and the list keeps whatever
                // adapter it had.
                Log.e("#Exception", e + "");
            }
        } else {
            if (frameAdapter != null) {
                frameAdapter.notifyDataSetChanged();
            }
        }
        updateEmptyState(true, "Not Found");
    }


    /**
     * Shows the list when the flag is true and items is non-empty; hides it when items is empty.
     */
    public final void updateEmptyState(Boolean show, String msg) {
        // When show is false and items already holds frames, visibility is left as it is, so an
        // error while loading a later page keeps the loaded frames on screen.
        if (show && items.size() > 0) {
            itemRecycler.setVisibility(View.VISIBLE);
        } else if (items.size() == 0) {
            itemRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reassigns cropFolder before the crop destination is built from it below, and creates the
        // folders again if they were removed.
        createFolders();
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // 101: image picked from the gallery, REQUEST_CROP: result of the crop screen
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            Uri selectedUri = data.getData();
            Log.println(Log.ASSERT, "1_data", selectedUri + "--");
            // A millisecond timestamp gives each crop file its own name from one pick to the next.
            String name = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
            savedImagePath = cropFolder + "/" + name;
            File file = new File(cropFolder, name);
            // Removes any file already at that name, so the crop writes to a new file.
            if (file.exists()) {
                file.delete();
            }
            UCrop.Options options = new UCrop.Options();
            // UCrop reads from the picked URI and writes the cropped image to this file in
            // cropFolder.
            UCrop uCrop = UCrop.of(selectedUri, Uri.fromFile(new File(cropFolder, name)));
            options.setHideBottomControls(false);
            options.setToolbarWidgetColor(getResources().getColor(R.color.white));
            options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            // start(this) launches UCrop for a result, so its output comes back to this method
            // with UCrop.REQUEST_CROP.
            uCrop.withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight).withOptions(options).start(this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The output URI points to the cropFolder file that was handed to UCrop above.
            final Uri resultUri = UCrop.getOutput(data);
            if (firstImageSelected) {
                try {
                    Log.e("#seocd", "uk1");
                    // getBitmap decodes the cropped file through the content resolver. If it
                    // throws an IOException, this slot is not updated at all.
                    pickedBitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    Log.e("#gallery_image", "" + pickedBitmap1);
                    // The filter and flip tabs check bitmapOne, so it must be set for the first
                    // slot to count as loaded.
                    bitmapOne = pickedBitmap1;
                    croppedImage.setImageBitmap(pickedBitmap1);
                    // applyEffectOriginal runs on the view before its drawable is read back as the
                    // blur source.
                    EffectFilters.applyEffectOriginal(croppedImage);
                    try {
                        BitmapDrawable drawable = (BitmapDrawable) croppedImage.getDrawable();
                        Log.e("#1drawable", "" + drawable);
                        Bitmap shownBitmap = drawable.getBitmap();
                        Log.e("#1largeIcon", "" + shownBitmap);
                        // The blur source is copied from what the view now shows, and the view is
                        // then set to that copy, so every later blur step starts from the same
                        // pixels. This field is what the blur tab checks for the first photo.
                        blurredImage1 = Bitmap.createBitmap(shownBitmap);
                        Log.e("#1blur_bit", "" + blurredImage1);
                        croppedImage.setImageBitmap(blurredImage1);
                    } catch (Exception e) {
                        // the picked image stays shown as it is
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Log.e("#seocd", "uk");
                    // Same steps for the second slot. bitmapTwo gates the filter and flip tabs for
                    // this photo.
                    pickedBitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    Log.e("#gallery_image", "" + pickedBitmap2);
                    bitmapTwo = pickedBitmap2;
                    secondImage.setImageBitmap(pickedBitmap2);
                    EffectFilters.applyEffectOriginal(secondImage);
                    try {
                        BitmapDrawable drawable = (BitmapDrawable) secondImage.getDrawable();
                        Log.e("#1drawable", "" + drawable);
                        Bitmap shownBitmap = drawable.getBitmap();
                        Log.e("#1largeIcon", "" + shownBitmap);
                        // blurredImage2 becomes the fixed source that the blur slider uses while
                        // the second photo is selected.
                        blurredImage2 = Bitmap.createBitmap(shownBitmap);
                        Log.e("#1blur_bit", "" + blurredImage2);
                        secondImage.setImageBitmap(blurredImage2);
                    } catch (Exception e) {
                        // the picked image stays shown as it is
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Checked separately from the pick and crop branches above. 155 returns from
        // Edit_Sticker_Activity, and the sticker is downloaded from
        // Edit_Images_PhotoSticker.stickerUrl on a background thread and added on the UI thread.
        if (requestCode == 155 && resultCode == RESULT_OK) {
            // The download blocks, so it runs on a plain background thread.
            new Thread(() -> {
                // This is null when the download or the decode fails; then no sticker is added.
                Bitmap bm = loadBitmapFromUrl(Edit_Images_PhotoSticker.stickerUrl);
                // Views may only be touched on the UI thread, so the result is handed back there.
                runOnUiThread(() -> {
                    if (bm == null) {
                        Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Passing getResources() sets the drawable's density to the screen's, so the
                    // sticker is scaled for this display.
                    BitmapDrawable sticker = new BitmapDrawable(getResources(), bm);
                    Log.e("#bitmapdrawable", String.valueOf(sticker));
                    stickerView.addSticker(new StickerDrawable(sticker));
                });
            }).start();
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            addTextSticker();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * These four callbacks are required because onCreate registers this activity as the draw
     * view's listeners. All of them do nothing.
     */
    @Override
    public void onRedoCountChanged(int redoCount) {
    }

    @Override
    public void onUndoCountChanged(int undoCount) {
    }

    @Override
    public void onNewPathDrawn() {
    }

    @Override
    public void onPathStart() {
    }

    @Override
    public void onClick(View v) {
        // Only the undo and redo buttons send clicks here. Each id is compared with a button
        // field, so both buttons must be looked up in onCreate before any click.
        int viewId = v.getId();

        if (viewId == undoButton.getId()) {
            drawView.undoLast();
        }
        if (viewId == redoButton.getId()) {
            drawView.redoLast();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the editor uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_dual_edit);

        croppedImage = findViewById(R.id.cropped_img);
        secondImage = findViewById(R.id.second_img);
        // Each photo gets its own ImageTouchListener instance.
        croppedImage.setOnTouchListener(new ImageTouchListener());
        secondImage.setOnTouchListener(new ImageTouchListener());

        frameImage = findViewById(R.id.dual_frame);
        recyclerLayout = findViewById(R.id.recycler_lin);
        swapButton = findViewById(R.id.image_view);
        frameLayout = findViewById(R.id.frame_lin);
        backLayout = findViewById(R.id.back_lin);
        // The frame to start with comes from SharedImageHolder, which the calling screen fills
        // before opening this editor.
        frameUrl = SharedImageHolder.frameUrl;
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Glide.with(Dual_Edit.this).load(frameUrl).placeholder(R.drawable.landscape_cat_place)
                .into(frameImage);

        apiHelper = new QuoteRequestHelper(this);
        items = new ArrayList<>();
        loadedItems = new ArrayList<>();
        loadingBar = findViewById(R.id.pb_quote_by_cat);
        itemRecycler = findViewById(R.id.recyclerview);
        itemRecycler.setHasFixedSize(true);
        selectedFrameId = SharedImageHolder.frameId;
        // listType picks the endpoint: "tre", "pri" and "cat" each load page 1 of a different
        // list. Any other value loads nothing and leaves endpointName null.
        if (SharedImageHolder.listType.equals("tre")) {
            endpointName = "image_quotes_dual_photo_topview";
            categoryId = SharedImageHolder.categoryId;
            loadFrames("image_quotes_dual_photo_topview");
        }
        if (SharedImageHolder.listType.equals("pri")) {
            endpointName = "get_image_photo_dual_on";
            categoryId = SharedImageHolder.categoryId;
            loadFrames("get_image_photo_dual_on");
        }
        if (SharedImageHolder.listType.equals("cat")) {
            endpointName = "get_image_dual_photo_frame";
            categoryId = SharedImageHolder.categoryId;
            loadFrames("get_image_dual_photo_frame");
        }
        // A single horizontal row of frames.
        gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        itemRecycler.setLayoutManager(gridLayoutManager);
        // Near the end of the row, this waits 500 ms, switches refreshList to notify mode and
        // loads the next page from the same endpoint. Once an empty page has set noMoreItems, no
        // further loads start.
        itemRecycler.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!noMoreItems) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isAppending = true;
                            loadFrames(endpointName);
                        }
                    }, 500);
                }
            }
        });
        itemRecycler.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(Dual_Edit.this, itemRecycler, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap reports a view and stores the frame id in SharedImageHolder before the
                // frame is chosen.
                reportFrameView(position, "get_image_dual_photo_frame_view");
                SharedImageHolder.frameId = items.get(position).getId();
                // When NetworkChecker.isConnected() returns true, or the item has no status, the
                // frame loads at once and SharedImageHolder.frameUrl is left as it was. Otherwise
                // status "on" goes through the preview dialog and its ad, and any other status
                // sets frameUrl and loads directly.
                if (NetworkChecker.isConnected() || items.get(position).getStatus() == null) {
                    Glide.with(Dual_Edit.this).load(items.get(position).getImageUrl()).placeholder(R.drawable.landscape_cat_place)
                            .into(frameImage);
                } else {
                    if (items.get(position).getStatus().equals("on")) {
                        String previewUrl = items.get(position).getPreviewUrl();
                        showPreviewDialog(Dual_Edit.this, position, previewUrl);
                    } else {
                        SharedImageHolder.frameUrl = items.get(position).getImageUrl();
                        Glide.with(Dual_Edit.this).load(items.get(position).getImageUrl()).placeholder(R.drawable.landscape_cat_place)
                                .into(frameImage);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Toggles which photo the tools act on. flipped ends up true only after switching from the
        // second photo back to the first.
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    firstImageSelected = false;
                    flipped = false;
                } else {
                    firstImageSelected = true;
                    flipped = true;
                }
            }
        });
        // Frame tab: shows the frame list and hides the other panels. Every tab except draw calls
        // drawView.setEnabled(false); only the draw tab enables it.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                undoRedoLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);
                drawView.setEnabled(false);
                filterPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                drawPanel.setVisibility(View.GONE);
                frameIcon.setImageResource(R.drawable.frame_fill);
                frameLabel.setTextColor(getResources().getColor(R.color.tint));
            }
        });
        flipLayout = findViewById(R.id.filp_lin);
        drawView = findViewById(R.id.free_draw_view);
        drawView.setOnPathDrawnListener(this);
        drawView.setPathRedoUndoCountChangeListener(this);

        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        border1Layout = findViewById(R.id.border1);
        border2Layout = findViewById(R.id.border2);
        border3Layout = findViewById(R.id.border3);

        thicknessSeekBar = findViewById(R.id.slider_thickness);
        // The listener is removed while max and progress are set, so those calls cannot reach
        // onProgressChanged and overwrite the paint width.
        thicknessSeekBar.setOnSeekBarChangeListener(null);
        // A max of 32 gives widths from 15 to 79 px through 15 + progress * 2.
        thicknessSeekBar.setMax(32);
        // Inverse of that mapping: a paint width of 25 gives progress 5. Integer division
        // truncates, so a width of 26 also gives 5.
        int initialThicknessProgress = (int) ((drawView.getPaintWidth() - 15) / 2);
        thicknessSeekBar.setProgress(initialThicknessProgress);
        thicknessSeekBar.setOnSeekBarChangeListener(this);

        colorRecycler = findViewById(R.id.color_recycler_draw);
        captureLayout = findViewById(R.id.FRLMain_cat2);
        watermarkLayout = findViewById(R.id.addwatermark);
        stickerView = findViewById(R.id.stickerview);
        // Stickers start out unlocked; the next button locks them before a save.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        // All sticker events are ignored; the sticker view handles its own gestures.
        stickerView.setOnStickerOperationListener(new Custom_StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerTouchedDown(StickerItem sticker) {
            }

            @Override
            public void onStickerAdded(StickerItem sticker) {
            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {
            }

            @Override
            public void onStickerFlipped(StickerItem sticker) {
            }

            @Override
            public void onStickerClicked(StickerItem sticker) {
            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerZoomFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerDoubleTapped(StickerItem sticker) {
            }
        });

        colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter draws swatches from the same colorIds array that the click handler below
        // indexes.
        colorRecycler.setAdapter(new ColorAdapter2(colorIds, this));
        colorRecycler.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(Dual_Edit.this, colorRecycler, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(View view, int position) {
                // Turns the resource id at the tapped position into a colour int. For example,
                // position 0 gives white.
                int selectedColor = ContextCompat.getColor(getApplicationContext(), colorIds[position]);
                drawView.setPaintColor(selectedColor);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Flip tab: each tap mirrors the selected photo horizontally, so two taps restore it. It
        // needs both photos; otherwise a toast shows. The frame list is hidden in both cases.
        flipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                flipIcon.setImageResource(R.drawable.fill_flip);
                flipLabel.setTextColor(getResources().getColor(R.color.tint));
                recyclerLayout.setVisibility(View.GONE);
                if (bitmapOne != null && bitmapTwo != null) {
                    undoRedoLayout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    filterPanel.setVisibility(View.GONE);
                    blurPanel.setVisibility(View.GONE);
                    drawPanel.setVisibility(View.GONE);
                    if (firstImageSelected == true) {
                        ViewFlipper.flip(croppedImage, Orientation.HORIZONTAL);
                    } else {
                        ViewFlipper.flip(secondImage, Orientation.HORIZONTAL);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        blurSeekBar = findViewById(R.id.seek_blur);
        galleryIcon = findViewById(R.id.img1);
        filterIcon = findViewById(R.id.img2);
        blurIcon = findViewById(R.id.img3);
        drawIcon = findViewById(R.id.img4);
        stickerIcon = findViewById(R.id.img5);
        textIcon = findViewById(R.id.img6);
        flipIcon = findViewById(R.id.img7);
        frameIcon = findViewById(R.id.frame_);

        galleryLabel = findViewById(R.id.txt1);
        filterLabel = findViewById(R.id.txt2);
        blurLabel = findViewById(R.id.txt3);
        drawLabel = findViewById(R.id.txt4);
        stickerLabel = findViewById(R.id.txt5);
        textLabel = findViewById(R.id.txt6);
        flipLabel = findViewById(R.id.txt7);
        frameLabel = findViewById(R.id.frame_text);
        filterPanel = findViewById(R.id.open_filter);
        blurPanel = findViewById(R.id.open_blur);
        drawPanel = findViewById(R.id.open_drawview);

        galleryLine = findViewById(R.id.line_gallary);
        filterLine = findViewById(R.id.line_filter);
        blurLine = findViewById(R.id.line_blur);
        stickerLine = findViewById(R.id.line_sticker);
        textLine = findViewById(R.id.line_text);
        drawLine = findViewById(R.id.line_draw);

        undoRedoLayout = findViewById(R.id.layout_un_rd);
        nextButton = findViewById(R.id.btn_next_cat2);

        // Each tap flips firstImageSelected before opening the picker, and the crop result later
        // lands in the slot the flag then names. Starting from true, the first pick fills
        // secondImage, the next fills croppedImage, and so on alternately unless the swap button
        // changes the flag in between.
        galleryLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#true", "true");
                    firstImageSelected = false;
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                } else {
                    Log.e("#false", "false");
                    firstImageSelected = true;
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                }
                resetTabColors();
                recyclerLayout.setVisibility(View.GONE);
                undoRedoLayout.setVisibility(View.GONE);
                drawView.setEnabled(false);
                filterPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                drawPanel.setVisibility(View.GONE);
                galleryIcon.setImageResource(R.drawable.fill_gallery);
                galleryLabel.setTextColor(getResources().getColor(R.color.tint));
            }
        });

        // setupEffectButtons runs on every tap, even when a photo is missing; it re-applies the
        // thumbnail effects and rebinds their listeners. The panel itself opens only when both
        // static bitmaps are set.
        filterLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                filterLabel.setTextColor(getResources().getColor(R.color.tint));
                filterIcon.setImageResource(R.drawable.filter_fill);
                setupEffectButtons();
                if (bitmapOne != null && bitmapTwo != null) {
                    undoRedoLayout.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    filterPanel.setVisibility(View.VISIBLE);
                    blurPanel.setVisibility(View.GONE);
                    drawPanel.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Blur tab: the slider opens only once both photos of this editor have their blur sources.
        blurLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                blurIcon.setImageResource(R.drawable.blur_fill);
                blurLabel.setTextColor(getResources().getColor(R.color.tint));
                if (blurredImage1 != null && blurredImage2 != null) {
                    undoRedoLayout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    filterPanel.setVisibility(View.GONE);
                    recyclerLayout.setVisibility(View.GONE);
                    blurPanel.setVisibility(View.VISIBLE);
                    drawPanel.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Progress is used directly as the blur radius. Each change re-blurs from the stored
        // source, not from the image shown, so radii do not add up: moving to 10 and then back to
        // 5 shows a radius-5 blur. The work runs on the UI thread for every progress step.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float blurRadius = seekBar.getProgress();
                if (firstImageSelected) {
                    croppedImage.setImageBitmap(blurBitmap(blurredImage1, blurRadius));
                } else {
                    secondImage.setImageBitmap(blurBitmap(blurredImage2, blurRadius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Resets the panels, then shows an interstitial. Edit_Sticker_Activity starts only after
        // the ad is dismissed, and onActivityResult handles its result as request code 155.
        stickerLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                undoRedoLayout.setVisibility(View.GONE);
                drawView.setEnabled(false);
                filterPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                drawPanel.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.GONE);
                stickerLabel.setTextColor(getResources().getColor(R.color.tint));
                stickerIcon.setImageResource(R.drawable.sticker_fill);

                AdHelper.showInterstitial(Dual_Edit.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getApplicationContext(), Edit_Sticker_Activity.class);
                        startActivityForResult(intent, 155);
                    }
                });
            }
        });
        // Same ad-then-launch order, for Text_Activity with request code 97. The tab highlight is
        // set after the showInterstitial call, not inside the dismiss callback.
        textLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                undoRedoLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.GONE);
                drawView.setEnabled(false);
                filterPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                drawPanel.setVisibility(View.GONE);
                AdHelper.showInterstitial(Dual_Edit.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        Intent intent = new Intent(getApplicationContext(), Text_Activity.class);
                        startActivityForResult(intent, 97);
                    }
                });
                textLabel.setTextColor(getResources().getColor(R.color.tint));
                textIcon.setImageResource(R.drawable.text_fill);
            }
        });
        // The only tab that enables drawing. It also shows the undo/redo bar and the draw panel.
        drawLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                drawView.setEnabled(true);
                undoRedoLayout.setVisibility(View.VISIBLE);
                drawView.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                blurPanel.setVisibility(View.GONE);
                drawPanel.setVisibility(View.VISIBLE);
                drawLabel.setTextColor(getResources().getColor(R.color.tint));
                drawIcon.setImageResource(R.drawable.draw_fill);
            }
        });

        // Locks the stickers before capturing. When NetworkChecker.isConnected() returns true, it
        // saves at once with the watermark hidden and downloadMode 0. Otherwise it opens the
        // watermark dialog.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setLocked(true);
                if (NetworkChecker.isConnected()) {
                    watermarkLayout.setVisibility(View.GONE);
                    sendFrameRequest(selectedFrameId, "get_image_dual_photo_frame_download");
                    downloadMode = 0;
                    new SaveScreenshotTask().execute();
                } else {
                    showWatermarkDialog(Dual_Edit.this);
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == thicknessSeekBar.getId()) {
            drawView.setPaintWidthPx(15 + progress * 2);
        } else {
            drawView.setPaintAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Offers two ways to save, plus close. The first option calls NetworkChecker.requestAccess and
     * saves from its callback with the watermark hidden and downloadMode 2, whatever hasConnection
     * is. The second saves with downloadMode 0, with the watermark shown around the capture.
     */
    public void showWatermarkDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.watermark);

        dialog.findViewById(R.id.first_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkChecker.requestAccess(Dual_Edit.this, new NetworkChecker.ConnectionCallback() {
                    @Override
                    public void onResult(boolean hasConnection) {
                        watermarkLayout.setVisibility(View.GONE);
                        sendFrameRequest(selectedFrameId, "get_image_dual_photo_frame_download");
                        downloadMode = 2;
                        new SaveScreenshotTask().execute();
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.findViewById(R.id.second_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AsyncTask.execute runs onPreExecute, which builds the capture's drawing cache,
                // before it returns. The watermark is made visible just before that call and
                // hidden again right after it.
                watermarkLayout.setVisibility(View.VISIBLE);
                sendFrameRequest(selectedFrameId, "get_image_dual_photo_frame_download");
                downloadMode = 0;
                new SaveScreenshotTask().execute();
                watermarkLayout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Applies each effect to its own thumbnail as a preview, then binds the thumbnail so a tap
     * applies that effect to croppedImage or secondImage, as firstImageSelected says. It runs on
     * every filter-tab tap, so the listeners are replaced and the thumbnail effects are applied
     * again each time.
     */
    public final void setupEffectButtons() {
        EffectFilters.applyEffect1(effect1View = findViewById(R.id.ef1));
        effect1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect1", "" + firstImageSelected);
                    EffectFilters.applyEffect1(croppedImage);
                } else {
                    Log.e("#cceffect2", "" + firstImageSelected);
                    EffectFilters.applyEffect1(secondImage);
                }
            }
        });

        // Effect 10 follows the same preview-then-bind pattern. The blocks run in the order 1, 10
        // to 19, 2, 20 to 22, 3 to 9, then the original.
        EffectFilters.applyEffect10(effect10View = findViewById(R.id.ef10));
        effect10View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect101", "" + firstImageSelected);
                    EffectFilters.applyEffect10(croppedImage);
                } else {
                    Log.e("#cceffect102", "" + firstImageSelected);
                    EffectFilters.applyEffect10(secondImage);
                }
            }
        });

        EffectFilters.applyEffect11(effect11View = findViewById(R.id.ef11));
        effect11View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect111", "" + firstImageSelected);
                    EffectFilters.applyEffect11(croppedImage);
                } else {
                    Log.e("#cceffect112", "" + firstImageSelected);
                    EffectFilters.applyEffect11(secondImage);
                }
            }
        });

        // The log tags repeat from this block on and do not identify the effect; the applyEffect
        // call is what differs.
        EffectFilters.applyEffect12(effect12View = findViewById(R.id.ef12));
        effect12View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect12(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect12(secondImage);
                }
            }
        });


        EffectFilters.applyEffect13(effect13View = findViewById(R.id.ef13));
        effect13View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect13(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect13(secondImage);
                }
            }
        });

        EffectFilters.applyEffect14(effect14View = findViewById(R.id.ef14));
        effect14View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect14(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect14(secondImage);
                }
            }
        });

        EffectFilters.applyEffect15(effect15View = findViewById(R.id.ef15));
        effect15View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect15(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect15(secondImage);
                }
            }
        });

        EffectFilters.applyEffect16(effect16View = findViewById(R.id.ef16));
        effect16View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect16(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect16(secondImage);
                }
            }
        });

        EffectFilters.applyEffect17(effect17View = findViewById(R.id.ef17));
        effect17View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect17(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect17(secondImage);
                }
            }
        });

        EffectFilters.applyEffect18(effect18View = findViewById(R.id.ef18));
        effect18View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect18(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect18(secondImage);
                }
            }
        });

        EffectFilters.applyEffect19(effect19View = findViewById(R.id.ef19));
        effect19View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect19(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect19(secondImage);
                }
            }
        });

        // Effect 2, same pattern: the thumbnail previews the effect and a tap applies it to the
        // selected photo.
        EffectFilters.applyEffect2(effect2View = findViewById(R.id.ef2));
        effect2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect2(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect2(secondImage);
                }
            }
        });

        EffectFilters.applyEffect20(effect20View = findViewById(R.id.ef20));
        effect20View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect20(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect20(secondImage);
                }
            }
        });

        EffectFilters.applyEffect21(effect21View = findViewById(R.id.ef21));
        effect21View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect21(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect21(secondImage);
                }
            }
        });

        EffectFilters.applyEffect22(effect22View = findViewById(R.id.ef22));
        effect22View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect22(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect22(secondImage);
                }
            }
        });

        // Effects 3 to 9 follow, each bound the same way.
        EffectFilters.applyEffect3(effect3View = findViewById(R.id.ef3));
        effect3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect3(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect3(secondImage);
                }
            }
        });

        EffectFilters.applyEffect4(effect4View = findViewById(R.id.ef4));
        effect4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect4(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect4(secondImage);
                }
            }
        });

        EffectFilters.applyEffect5(effect5View = findViewById(R.id.ef5));
        effect5View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect5(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect5(secondImage);
                }
            }
        });

        EffectFilters.applyEffect6(effect6View = findViewById(R.id.ef6));
        effect6View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect6(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect6(secondImage);
                }
            }
        });

        EffectFilters.applyEffect7(effect7View = findViewById(R.id.ef7));
        effect7View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect7(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect7(secondImage);
                }
            }
        });

        EffectFilters.applyEffect8(effect8View = findViewById(R.id.ef8));
        effect8View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect8(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect8(secondImage);
                }
            }
        });

        EffectFilters.applyEffect9(effect9View = findViewById(R.id.ef9));
        effect9View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffect9(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffect9(secondImage);
                }
            }
        });

        // The original thumbnail calls applyEffectOriginal on the chosen photo, the same call
        // onActivityResult makes right after a crop.
        EffectFilters.applyEffectOriginal(effectOriginalView = findViewById(R.id.ef_original));
        effectOriginalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstImageSelected) {
                    Log.e("#cceffect21", "" + firstImageSelected);
                    EffectFilters.applyEffectOriginal(croppedImage);
                } else {
                    Log.e("#cceffect22", "" + firstImageSelected);
                    EffectFilters.applyEffectOriginal(secondImage);
                }
            }
        });
    }

    /**
     * Sets all eight tabs (gallery, filter, blur, draw, sticker, text, flip and frame) back to
     * their plain icon and the iconbg colour. Each tab handler calls this first and then
     * highlights itself, so any new tab needs a line here too.
     */
    public final void resetTabColors() {
        galleryIcon.setImageResource(R.drawable.gallery);
        galleryLabel.setTextColor(getResources().getColor(R.color.iconbg));
        filterLabel.setTextColor(getResources().getColor(R.color.iconbg));
        filterIcon.setImageResource(R.drawable.filter);
        blurIcon.setImageResource(R.drawable.blur1);
        blurLabel.setTextColor(getResources().getColor(R.color.iconbg));
        drawLabel.setTextColor(getResources().getColor(R.color.iconbg));
        drawIcon.setImageResource(R.drawable.draw);
        stickerLabel.setTextColor(getResources().getColor(R.color.iconbg));
        stickerIcon.setImageResource(R.drawable.sticker1);
        textLabel.setTextColor(getResources().getColor(R.color.iconbg));
        textIcon.setImageResource(R.drawable.text);
        flipLabel.setTextColor(getResources().getColor(R.color.iconbg));
        flipIcon.setImageResource(R.drawable.flip);
        frameLabel.setTextColor(getResources().getColor(R.color.iconbg));
        frameIcon.setImageResource(R.drawable.frame);
    }

    /**
     * Captures captureLayout to Downloads/<app name>/yyyyMMdd_HHmmss.jpg at JPEG quality 100. Once
     * written, it records the path in SharedImageHolder, scans the file into the media store and
     * opens the preview; when the write fails it shows image_error instead.
     */
    public class SaveScreenshotTask extends AsyncTask<File, String, File> {
        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the background step and builds the cache bitmap that
            // doInBackground reads.
            captureLayout.buildDrawingCache();
        }

        @Override
        public File doInBackground(File... params) {
            // Reads the cache that onPreExecute built. No new drawing happens here.
            Bitmap screen = captureLayout.getDrawingCache();
            String directoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator
                    + getResources().getString(R.string.app_name);
            // The name has one-second resolution. Two saves in the same second get the same name,
            // and the later write replaces the earlier file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile = new File(directoryPath, timeStamp + ".jpg");
            File folder = new File(directoryPath);

            if (!folder.exists()) {
                // mkdir creates only the last folder. If it cannot be made, opening the stream
                // fails and the task returns null.
                folder.mkdir();
            }
            // On a write error nothing is recorded and null is returned.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                // Quality 100 is the highest JPEG setting.
                screen.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                return null;
            }
            // Set only after a successful write, so it always names a file that was written.
            SharedImageHolder.savedImagePath = imageFile.getAbsolutePath();
            return imageFile;
        }

        @Override
        public void onPostExecute(File result) {
            // Runs on the UI thread. The drawing cache is turned off whether the save worked or
            // not.
            captureLayout.setDrawingCacheEnabled(false);
            if (result == null) {
                Toast.makeText(Dual_Edit.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // A null MIME list lets the scanner infer the type from the .jpg extension. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(Dual_Edit.this, new String[]{result.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                }
            });
            // The preview opens without waiting for the scan to finish.
            startActivity(new Intent(Dual_Edit.this, LAYOUT_PreviewActivity.class));
        }
    }
}
