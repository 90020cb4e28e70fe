/*
 * Runs a single-screen square photo editor whose state is partly held in static fields shared with
 * other screens. SharedImageHolder supplies the frame URL, id, list type and category on entry.
 * CropImage, Edit_Images_PhotoSticker and Text_Activity return bitmaps or URLs through static
 * fields after the matching startActivityForResult. onCreate binds every view and listener and
 * requests the first page of frames, and the endless scroll listener pulls later pages into
 * frameList through loadFrames and updateAdapter. Tool tabs switch which panel shows over the
 * capture layout. The next button or the watermark dialog runs SaveImageTask, which snapshots that
 * layout, writes it on a worker thread and then opens the preview screen.
 */
package com.dream.photography.DslrCamera.Square_Frame.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.GestureDetector;
import android.view.MotionEvent;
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
import com.dream.photography.DslrCamera.CropImage;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.LAYOUT_Activity.LAYOUT_PreviewActivity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;
import com.rm.freedrawview.FreeDrawView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.BaseActivity;
import unnamed.BitmapHolder;
import unnamed.ColorAdapter2;
import androidx.core.content.ContextCompat;
import unnamed.PathDrawnListener;
import unnamed.EffectFilters;
import unnamed.EndlessScrollListener;
import unnamed.FrameItem;
import unnamed.FrameListTask;
import unnamed.FrameLoadListener;
import unnamed.ViewFlipper;
import unnamed.ImageTouchListener;
import unnamed.NetworkChecker;
import unnamed.Orientation;
import unnamed.FrameAdapter;
import unnamed.QuoteRequestHelper;
import unnamed.RecyclerHelper;
import unnamed.SelectedImageStore;
import unnamed.SharedImageHolder;
import unnamed.StickerDrawable;
import unnamed.StickerItem;
import unnamed.PathRedoUndoCountChangeListener;

/**
 * Editor screen for one square frame: the user picks a photo, crops it, adjusts it with filters,
 * blur, drawing, stickers, text and flip, picks a frame from a paged server list, then saves the
 * composed layout as a JPEG. Every editing tool except the gallery tab needs
 * SelectedImageStore.selectedImage to be set, and that happens only after a crop comes back.
 */
public class Square_Edit extends BaseActivity implements SeekBar.OnSeekBarChangeListener, PathDrawnListener, PathRedoUndoCountChangeListener, View.OnClickListener {


    LinearLayout flipLayout;
    public static RelativeLayout watermarkLayout;
    /**
     * Request code 1 is for the system picker. onActivityResult also uses the literal codes 121
     * (crop), 155 (sticker) and 97 (text), so a new request must avoid all four values.
     */
    private int galleryRequestCode = 1;
    ImageView undoButton, redoButton;
    /**
     * Static, and overwritten only when a pick returns data. A result with no data, or a decode
     * that throws, sends the previous pick to the crop screen again, or null on the first try.
     */
    public static Bitmap pickedBitmap;
    /**
     * Set once in onCreate from the bitmap the photo view holds at that point. It stays null if
     * the view has no BitmapDrawable then.
     */
    private Bitmap originalBitmap;
    ImageView croppedImage, nextButton;
    RelativeLayout stickerChildLayout, stickerMainLayout, drawPanel, recyclerContainer, captureLayout;
    LinearLayout blurPanel, filterPanel, blurTab, filterTab, galleryTab, stickerTab, textTab, drawTab, undoRedoLayout, frameLayout;
    TextView galleryLabel, filterLabel, blurLabel, drawLabel, stickerLabel, textLabel, frameLabel, flipLabel, categoryLabel;
    ImageView galleryIcon, filterIcon, blurIcon, drawIcon, stickerIcon, textIcon, flipIcon, frameIcon, categoryBack;
    private String label = "";
    /**
     * apiAction is chosen once in onCreate from SharedImageHolder.listType, and every later page
     * load reuses it. It stays null when the list type matches none of the three known values, and
     * then no first page is requested.
     */
    String categoryId, apiAction, selectedFrameId;
    /**
     * adapterReady becomes true only in the scroll listener, so the first page builds the adapter
     * and later pages just notify it. reachedEnd is set by the first empty page and stops further
     * scroll-triggered loads for the life of the screen.
     */
    Boolean adapterReady = false, reachedEnd = false;
    QuoteRequestHelper requestHelper;
    CircularProgressBar progressBar;
    RecyclerView frameRecycler, comicsLayout, congratsLayout, supportLayout,
            retroLayout, catchwordsLayout, onomatLayout;
    /**
     * frameList backs the visible row and the click positions. allFrames receives the same items
     * and is also handed to the adapter. Both lists only grow.
     */
    ArrayList<FrameItem> frameList, allFrames;
    FrameAdapter frameAdapter;
    /**
     * Page index sent with each list request. It starts at 1 and advances only after a non-empty
     * page, so a load after an error or an offline attempt asks for the same page again.
     */
    int pageNumber = 1;
    StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    ImageView btnMultiple, btnComics, btnCongrats, btnSupport, btnRetro, btnCatchwords, btnOnomat;

    FreeDrawView drawView;
    SeekBar blurSeekBar, thicknessSeekBar;
    RecyclerView colorRecycler;
    /**
     * Static and reached as Square_Edit.stickerView from the save path. onActivityResult adds
     * downloaded stickers and rendered text to it.
     */
    public static Custom_StickerView stickerView;

    /**
     * Brush palette for the drawing view. ColorAdapter2 is built over this array and colour taps
     * index it by adapter position, so the order here is the order shown and its length bounds the
     * valid positions.
     */
    public static int[] colorResIds = {R.color.white,
            R.color.cat31,
            R.color.cat32,
            R.color.black,
            R.color.cat21,
            R.color.cat23,
            R.color.cat22,
            R.color.cat1,
            R.color.cat2,
            R.color.cat3,
            R.color.cat4,
            R.color.cat5,
            R.color.cat6,
            R.color.cat7,
            R.color.cat8,
            R.color.cat9,
            R.color.cat10,
            R.color.cat11,
            R.color.cat12,
            R.color.cat13,
            R.color.cat14,
            R.color.cat15,
            R.color.cat16,
            R.color.cat17,
            R.color.cat18,
            R.color.cat19,
            R.color.cat20,
            R.color.cat24,
            R.color.cat25,
            R.color.cat26,
            R.color.cat27,
            R.color.cat28,
            R.color.cat29,
            R.color.cat30,

    };
    ImageView effectOriginalButton;
    ImageView effectButton1, effectButton2, effectButton3, effectButton4, effectButton5, effectButton6, effectButton7;
    ImageView effectButton8, effectButton9, effectButton10, effectButton11, effectButton12, effectButton13, effectButton14;
    ImageView effectButton15, effectButton16, effectButton17, effectButton18, effectButton19, effectButton20, effectButton21, effectButton22;
    ImageView stickerMainBack, stickerChildBack;
    ImageView frameImage;
    String frameUrl;

    /**
     * Blocking HTTP fetch, so it has to run off the main thread, as the sticker result does. It
     * returns null when opening or reading throws IOException or when BitmapFactory cannot decode
     * the body. try-with-resources closes the stream, and the finally block disconnects whenever a
     * connection was opened.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream in = httpURLConnection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (httpURLConnection != null) httpURLConnection.disconnect();
        }
        return bitmap;

    }

    /**
     * Requests one page of frames of the given type for categoryId. On success it appends the
     * page to both frameList and allFrames and refreshes the list. Offline, it hides the
     * spinner, and the list unless it holds items, without sending a request.
     */
    void loadFrames(String type) {

        if (requestHelper.isNetworkConnected()) {
            // The request built below fills only the action type, pageNumber, categoryId and the
            // session id. Every other text slot is empty.
            new FrameListTask(new FrameLoadListener() {
                @Override
                public void onResult(String resultCode, String errorCode, String errorMsg, ArrayList<FrameItem> items, int itemCount) {
                    // A resultCode other than "1" hides an empty list. Inside a "1" result,
                    // errorCode "-2" opens the error dialog and "-1" opens the unauthorized-access
                    // alert, and no items are taken in either case.
                    if (resultCode.equals("1")) {

                        if (errorCode.equals("-1") || errorCode.equals("-2")) {
                            if (errorCode.equals("-2")) {
                                requestHelper.showErrorDialog(errorMsg);
                            } else {
                                requestHelper.showAlertDialog(getString(R.string.error_unauth_access), errorMsg);
                            }
                        } else {
                            // An empty page marks the end of the list. Rows from earlier pages
                            // stay visible, because setRecyclerVisible hides the list only when
                            // frameList is empty.
                            if (items.size() == 0) {
                                reachedEnd = true;
                                setRecyclerVisible(true, "Not Found");
                            } else {
                                // Example: with pageNumber 1 and a first page of 12 items,
                                // frameList grows from 0 to 12 and the next request asks for page
                                // 2.
                                allFrames.addAll(items);
                                for (int i = 0; i < items.size(); i++) {
                                    frameList.add(items.get(i));
                                }
                                Log.e("#walllll", frameList.size() + "");

                                pageNumber++;
                                updateAdapter();
                            }
                        }
                    } else {
                        // The spinner is still hidden below. The list is hidden only if nothing
                        // has loaded yet.
                        setRecyclerVisible(false, getString(R.string.err_server));
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    // Only a load into an empty list hides the row and shows the spinner. Later
                    // pages load without hiding the items already on screen.
                    if (frameList.size() == 0) {
                        frameList.clear();
                        frameRecycler.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }, requestHelper.buildRequest(type, pageNumber, "", "", "", categoryId, "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();

        } else {
            setRecyclerVisible(false, getString(R.string.err_internet_not_conn));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a view of the tapped frame. When the server accepts it, the item's viewCount string
     * goes up by one in memory, e.g. "41" becomes "42". Nothing is sent while offline, when the
     * list is empty, or when the item has no id.
     */
    private void incrementViewCount(final int position, final String action) {
        try {
            if (frameList.size() != 0 && frameList.get(position).getId() != null) {
                Log.e("#view_frm", frameList.get(position).getId());

                if (requestHelper.isNetworkConnected()) {
                    new FrameListTask(new FrameLoadListener() {
                        @Override
                        public void onResult(String resultCode, String errorCode, String errorMsg, ArrayList<FrameItem> items, int itemCount) {
                            // Unlike loadFrames, a result code other than "1" is dropped here with
                            // no change.
                            if (resultCode.equals("1")) {
                                Log.e("#view_success", resultCode);
                                if (errorCode.equals("-1") || errorCode.equals("-2")) {
                                    if (errorCode.equals("-2")) {
                                        requestHelper.showErrorDialog(errorMsg);
                                    } else {
                                        requestHelper.showAlertDialog(getString(R.string.error_unauth_access), errorMsg);
                                    }
                                } else {
                                    // This runs later in the callback, outside the try above. A
                                    // viewCount that is not a base-ten integer throws here instead
                                    // of being logged and swallowed.
                                    int countValue = Integer.parseInt(frameList.get(position).getViewCount()) + 1;
                                    frameList.get(position).setViewCount(String.valueOf(countValue));
                                }
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    }, requestHelper.buildRequest(action, 0, frameList.get(position).getId(), "", "", "", "", "", "", "", "", "", "", "", "", RecyclerHelper.SessionHolder.getSessionId(), "", null)).execute();
                }

            }
        } catch (Exception e) {
            Log.e("#view_exppp", e.getMessage() + "");
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the adapter over frameList and allFrames. Later calls, once
     * adapterReady is true, only notify it so the scroll position is kept.
     */
    private void updateAdapter() {
        if (!adapterReady) {
            Log.e("#walllll111212", frameList.size() + "");
            try {
                frameAdapter = new FrameAdapter(Square_Edit.this, false, frameList, allFrames);
                // If construction throws, the error is logged and frameAdapter stays null. Later
                // pages are then only added to the lists, because the notify branch skips a null
                // adapter.
                frameRecycler.setAdapter(frameAdapter);
            } catch (Exception e) {
                Log.e("#Exception", "" + e);
            }
        } else {
            if (frameAdapter != null) {
                frameAdapter.notifyDataSetChanged();
            }
        }
        // Runs after every non-empty page, so the row becomes visible as soon as the first item
        // exists.
        setRecyclerVisible(true, "Not Found");
    }

    /**
     * The list is shown when show is true and at least one item is loaded, and hidden when
     * none is. The message argument does not affect the result.
     */
    private void setRecyclerVisible(Boolean show, String errorMsg) {
        // When show is false but items exist, neither branch runs and the current visibility is
        // kept.
        if (show && frameList.size() > 0) {
            frameRecycler.setVisibility(View.VISIBLE);
        } else if (frameList.size() == 0) {
            frameRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Width is linear in progress: 2 px per step above a 15 px floor. With the max of 32 set
        // in onCreate, the range is 15 to 79 px, and progress 10 gives 35 px. Any other seek bar
        // that reports to this listener sets the paint alpha from its raw progress instead.
        if (seekBar.getId() == thicknessSeekBar.getId()) {
            drawView.setPaintWidthPx((progress * 2) + 15);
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
     * Required by the two drawing-view listener interfaces registered in onCreate. The undo and
     * redo counts and the path events are ignored here.
     */
    @Override
    public void onRedoCountChanged(int count) {

    }

    @Override
    public void onUndoCountChanged(int count) {

    }

    @Override
    public void onPathStart() {

    }

    @Override
    public void onNewPathDrawn() {

    }

    @Override
    public void onClick(View v) {
        // Only the undo and redo buttons register this activity as their click listener, so any
        // other id falls through with no effect.
        int id = v.getId();
        if (id == undoButton.getId()) {
            drawView.undoLast();
        }
        if (id == redoButton.getId()) {
            drawView.redoLast();
        }
    }

    /**
     * Turns raw touches on a RecyclerView into item clicks and long presses without claiming the
     * gesture. onInterceptTouchEvent always returns false, so scrolling and the children's own
     * touch handling keep working.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private RecyclerTouchListener.OnRecyclerItemClickListener clickListener;


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener.OnRecyclerItemClickListener listener) {
            this.clickListener = listener;
            // onSingleTapUp returning true makes gestureDetector.onTouchEvent report true on the
            // lifting touch of a tap. That is the only point where onInterceptTouchEvent sends a
            // click, so a drag or a completed long press sends none.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongPress(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The child under the finger is looked up on every event, but the click fires only
            // when the detector has just recognised a tap.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && this.clickListener != null && this.gestureDetector.onTouchEvent(e)) {
                this.clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public interface OnRecyclerItemClickListener {
            void onItemLongPress(View view, int position);

            void onItemClick(View view, int position);
        }
    }

    /**
     * Dispatches on request code: 1 picks a photo, 121 takes the crop, 155 adds a downloaded
     * sticker and 97 adds a text sticker. The pick chains straight into the crop screen, so a
     * cancelled crop leaves the previously selected image in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.galleryRequestCode) {

            try {
                if (data != null) {
                    try {
                        // When this throws, the crop below still starts, using whatever
                        // pickedBitmap held before.
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The bitmap goes to the crop screen through the static BitmapHolder.bitmap, not
                // through the intent. The crop comes back as request 121, handled below.
                BitmapHolder.bitmap = pickedBitmap;
                Intent cropIntent = new Intent(this, CropImage.class);
                cropIntent.putExtra("position", 0);
                cropIntent.putExtra("type", "edit");
                startActivityForResult(cropIntent, 121);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only a finished crop sets SelectedImageStore.selectedImage, which unlocks the other tools and
        // is the source image for blur.
        if (resultCode == RESULT_OK && requestCode == 121) {
            try {
                Bitmap croppedBitmap = CropImage.croppedBitmap;
                SelectedImageStore.selectedImage = croppedBitmap;
                croppedImage.setImageBitmap(croppedBitmap);

            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }

        if (requestCode == 155) {
            if (resultCode == RESULT_OK) {
                // Downloads on a background thread and adds the sticker on the main thread. A
                // failed download adds no sticker and shows a toast.
                String stickerUrl = Edit_Images_PhotoSticker.stickerUrl;
                // stickerUrl is read on this thread before the worker starts, so the download uses
                // the value present when the result arrived.
                new Thread(() -> {
                    Bitmap sticker = downloadBitmap(stickerUrl);
                    runOnUiThread(() -> {
                        if (sticker == null) {
                            Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), sticker);
                        Log.e("#bitmapdrawable", drawable + "");

                        stickerView.addSticker(new StickerDrawable(drawable));
                    });
                }).start();
            }
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            // The text screen leaves its rendered text in Text_Activity.finalBitmap, and
            // applyTextBitmap wraps that bitmap as a sticker.
            applyTextBitmap();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception | OutOfMemoryError unused) {
        }
    }

    @Override
    @SuppressLint({"NewApi", "StaticFieldLeak"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_square_edit);

        croppedImage = findViewById(R.id.cropped_img);

        croppedImage.setOnTouchListener(new ImageTouchListener());

        frameImage = findViewById(R.id.frame);
        frameUrl = SharedImageHolder.frameUrl;

        Log.e("st_frame", frameUrl + "");

        // The frame chosen on the previous screen is shown at once. A tap in the frame row later
        // replaces it in the same ImageView.
        Glide.with(this).load(frameUrl).placeholder(R.drawable.square_place).into(frameImage);

        bindEffectButtons();

        requestHelper = new QuoteRequestHelper(this);
        frameList = new ArrayList<>();
        allFrames = new ArrayList<>();

        selectedFrameId = SharedImageHolder.frameId;

        progressBar = findViewById(R.id.pb_quote_by_cat);
        frameRecycler = findViewById(R.id.recyclerview);
        frameRecycler.setHasFixedSize(true);
        // At most one of these three checks matches. Each picks the server action for its list
        // type and loads page 1 with the shared categoryId.
        if (SharedImageHolder.listType.equals("tre")) {
            apiAction = "image_quotes_square_photo_topview";
            categoryId = SharedImageHolder.categoryId;
            loadFrames(apiAction);
        }
        if (SharedImageHolder.listType.equals("pri")) {
            apiAction = "get_image_square_photo_frame_on";
            categoryId = SharedImageHolder.categoryId;
            loadFrames(apiAction);
        }
        if (SharedImageHolder.listType.equals("cat")) {
            apiAction = "get_image_square_photo_frame";
            categoryId = SharedImageHolder.categoryId;
            loadFrames(apiAction);
        }

        // One span in horizontal orientation lays the frames out as a single scrolling row.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        frameRecycler.setLayoutManager(mStaggeredGridLayoutManager);
        frameRecycler.addOnScrollListener(new EndlessScrollListener(mStaggeredGridLayoutManager) {

            @Override
            public void onLoadMore(int nextPage, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", nextPage + "-" + totalItemsCount);
                if (!reachedEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapterReady = true;
                            loadFrames(apiAction);
                        }
                    }, 500);
                }
            }

        });

        frameRecycler.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, frameRecycler, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {

            @Override
            public void onItemClick(View view, int position) {

                // The view is reported first, with the same position, so it counts even when the
                // frame then opens in the preview dialog.
                incrementViewCount(position, "get_image_square_photo_frame_view");

                // The tapped id becomes the frame reported at save time, even before the frame
                // image finishes loading.
                SharedImageHolder.frameId = frameList.get(position).getId();
                selectedFrameId = SharedImageHolder.frameId;

                // Status is checked only while NetworkChecker reports no connection. Then an "on"
                // frame opens the preview dialog first and any other status applies at once. When
                // connected, or when status is null, the frame applies straight away.
                if (!NetworkChecker.isConnected() && frameList.get(position).getStatus() != null) {

                    if (frameList.get(position).getStatus().equals("on")) {

                        String previewUrl = frameList.get(position).getPreviewUrl();

                        showPreviewDialog(Square_Edit.this, position, previewUrl);

                    } else {

                        Glide.with(Square_Edit.this).load(frameList.get(position).getImageUrl()).placeholder(R.drawable.square_place).into(frameImage);
                    }
                } else {
                    Log.e("#adonfff222", "" + frameList.get(position).getStatus());

                    Glide.with(Square_Edit.this).load(frameList.get(position).getImageUrl()).placeholder(R.drawable.square_place).into(frameImage);

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));


        flipLayout = findViewById(R.id.filp_lin);
        watermarkLayout = findViewById(R.id.addwatermark);


        stickerChildBack = findViewById(R.id.sticker_child_back);
        stickerMainBack = findViewById(R.id.sticker_main_back);

        stickerChildLayout = findViewById(R.id.layout_sticker_child);
        stickerMainLayout = findViewById(R.id.layout_sticker_main);


        btnMultiple = findViewById(R.id.st_multiplre);
        btnComics = findViewById(R.id.st_comics);
        btnCongrats = findViewById(R.id.st_congrats);
        btnSupport = findViewById(R.id.st_support);
        btnRetro = findViewById(R.id.st_retro);
        btnCatchwords = findViewById(R.id.st_catchword);
        btnOnomat = findViewById(R.id.st_onomat);

        frameLayout = findViewById(R.id.frame_lin);

        comicsLayout = findViewById(R.id.recycler_comics);

        congratsLayout = findViewById(R.id.recycler_congrats);

        supportLayout = findViewById(R.id.recycler_support);

        retroLayout = findViewById(R.id.recycler_retro);

        catchwordsLayout = findViewById(R.id.recycler_catchword);

        onomatLayout = findViewById(R.id.recycler_onomat);

        drawView = findViewById(R.id.free_draw_view);

        drawView.setOnPathDrawnListener(this);
        drawView.setPathRedoUndoCountChangeListener(this);


        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        thicknessSeekBar = findViewById(R.id.slider_thickness);
        // The listener is detached while the max and progress are set, so setProgress does not
        // call onProgressChanged and change the paint width. It is attached again afterward.
        this.thicknessSeekBar.setOnSeekBarChangeListener(null);
        this.thicknessSeekBar.setMax(32);
        // Inverse of the width formula in onProgressChanged: a current width of 35 px gives (35 -
        // 15) / 2 = 10. A width below 15 px gives a negative value, which SeekBar clamps to 0.
        int progress = (int) ((this.drawView.getPaintWidth() - 15.0f) / 2.0f);
        this.thicknessSeekBar.setProgress(progress);
        this.thicknessSeekBar.setOnSeekBarChangeListener(this);

        colorRecycler = findViewById(R.id.color_recycler_draw);

        stickerView = findViewById(R.id.stickerview);
        // The sticker layer starts white and unlocked. The next button locks it before saving, and
        // nothing in this class unlocks it again.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        // Every sticker event is received, and none of them is acted on here.
        stickerView.setOnStickerOperationListener(new Custom_StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerAdded(StickerItem stickerItem) {

            }

            @Override
            public void onStickerClicked(StickerItem stickerItem) {

            }

            @Override
            public void onStickerDeleted(StickerItem stickerItem) {

            }

            @Override
            public void onStickerDragFinished(StickerItem stickerItem) {

            }

            @Override
            public void onStickerTouchedDown(StickerItem stickerItem) {

            }

            @Override
            public void onStickerZoomFinished(StickerItem stickerItem) {

            }

            @Override
            public void onStickerFlipped(StickerItem stickerItem) {

            }

            @Override
            public void onStickerDoubleTapped(StickerItem stickerItem) {

            }

        });

        colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        colorRecycler.setAdapter(new ColorAdapter2(colorResIds, this));

        // Colour taps go through RecyclerTouchListener above, and the chosen colour becomes the
        // brush colour for the drawing view.
        colorRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, colorRecycler, new RecyclerTouchListener.OnRecyclerItemClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onItemClick(View view, int position) {
                // position comes straight from the adapter and indexes colorResIds, so the
                // adapter must be built over this same array.
                int currentColor = ContextCompat.getColor(getApplicationContext(), colorResIds[position]);

                drawView.setPaintColor(currentColor);

            }

            @Override
            public void onItemLongPress(View view, int position) {
            }
        }));


        // Like every tool tab below, it first resets all tab icons and labels. It highlights
        // itself only when a cropped image exists. Without one, it shows a toast and leaves the
        // panels as they were. This tab opens the frame row and closes the filter, blur, draw and
        // sticker panels.
        this.frameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.recyclerContainer.setVisibility(View.VISIBLE);
                    Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setEnabled(false);
                    Square_Edit.this.filterPanel.setVisibility(View.GONE);
                    Square_Edit.this.blurPanel.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.GONE);
                    Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);

                    Square_Edit.this.frameIcon.setImageResource(R.drawable.frame_fill);
                    Square_Edit.this.frameLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Each tap flips the photo view horizontally through ViewFlipper and closes every tool
        // panel, including the frame row. The category label is set to "Gallary" here, the same
        // text the gallery tab uses.
        this.flipLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();
                Square_Edit.this.categoryLabel.setText("Gallary");

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                    Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setEnabled(false);
                    Square_Edit.this.filterPanel.setVisibility(View.GONE);
                    Square_Edit.this.blurPanel.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.GONE);
                    Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);
                    Square_Edit.this.flipIcon.setImageResource(R.drawable.fill_flip);
                    Square_Edit.this.flipLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));

                    ViewFlipper.flip(croppedImage, Orientation.HORIZONTAL);
                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }

            }
        });

        this.blurSeekBar = findViewById(R.id.seek_blur);

        this.galleryIcon = findViewById(R.id.img1);
        this.filterIcon = findViewById(R.id.img2);
        this.blurIcon = findViewById(R.id.img3);
        this.drawIcon = findViewById(R.id.img4);
        this.stickerIcon = findViewById(R.id.img5);
        this.textIcon = findViewById(R.id.img6);
        this.flipIcon = findViewById(R.id.img7);
        this.frameIcon = findViewById(R.id.frame_);

        this.galleryLabel = findViewById(R.id.txt1);
        this.filterLabel = findViewById(R.id.txt2);
        this.blurLabel = findViewById(R.id.txt3);
        this.drawLabel = findViewById(R.id.txt4);
        this.stickerLabel = findViewById(R.id.txt5);
        this.textLabel = findViewById(R.id.txt6);
        this.flipLabel = findViewById(R.id.txt7);
        this.frameLabel = findViewById(R.id.frame_text);

        this.filterPanel = findViewById(R.id.open_filter);
        this.blurPanel = findViewById(R.id.open_blur);
        this.recyclerContainer = findViewById(R.id.recycler_lin);
        this.drawPanel = findViewById(R.id.open_drawview);

        this.galleryTab = findViewById(R.id.line_gallary);
        this.filterTab = findViewById(R.id.line_filter);
        this.blurTab = findViewById(R.id.line_blur);
        this.stickerTab = findViewById(R.id.line_sticker);
        this.textTab = findViewById(R.id.line_text);
        this.drawTab = findViewById(R.id.line_draw);
        this.categoryBack = findViewById(R.id.cat2_back);
        this.categoryLabel = findViewById(R.id.txt_lyt_cat2);
        this.undoRedoLayout = findViewById(R.id.layout_un_rd);

        this.nextButton = findViewById(R.id.btn_next_cat2);
        this.captureLayout = findViewById(R.id.FRLMain_cat2);
        // The shared editor layout gives a portrait box: the square frame gets one as high as wide.
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) this.captureLayout.getLayoutParams();
        // With the ABOVE rule removed, the box is no longer bounded by the view below it, so the
        // explicit height applies: on a 1080 px wide screen the box becomes 1080 px high. The
        // params object is edited in place before the first layout pass.
        box.removeRule(RelativeLayout.ABOVE);
        box.height = getResources().getDisplayMetrics().widthPixels;

        this.stickerMainBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);

            }
        });

        this.stickerChildBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Square_Edit.this.stickerChildLayout.setVisibility(View.GONE);

            }
        });

        // Unlike the other tabs, this one needs no image. It launches the picker first, then
        // closes every panel and highlights itself. If the picker cannot start, the error is
        // swallowed and the panels still close.
        this.galleryTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");

                    Square_Edit.this.startActivityForResult(intent, Square_Edit.this.galleryRequestCode);
                } catch (Exception e) {

                }
                Square_Edit.this.resetToolbarColors();
                Square_Edit.this.categoryLabel.setText("Gallary");

                Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                Square_Edit.this.drawView.setEnabled(false);
                Square_Edit.this.filterPanel.setVisibility(View.GONE);

                Square_Edit.this.blurPanel.setVisibility(View.GONE);
                Square_Edit.this.drawPanel.setVisibility(View.GONE);
                Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);
                Square_Edit.this.galleryIcon.setImageResource(R.drawable.fill_gallery);
                Square_Edit.this.galleryLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
            }
        });

        // Opens the strip of effect buttons wired in bindEffectButtons.
        this.filterTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();
                Square_Edit.this.categoryLabel.setText("Filter");

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setEnabled(false);
                    Square_Edit.this.filterPanel.setVisibility(View.VISIBLE);
                    Square_Edit.this.blurPanel.setVisibility(View.GONE);
                    Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);

                    Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.GONE);

                    Square_Edit.this.filterLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
                    Square_Edit.this.filterIcon.setImageResource(R.drawable.filter_fill);

                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Opens the blur slider, whose listener blurs the selected image again on every change.
        this.blurTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();
                Square_Edit.this.categoryLabel.setText("Blur");

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setEnabled(false);
                    Square_Edit.this.filterPanel.setVisibility(View.GONE);
                    Square_Edit.this.blurPanel.setVisibility(View.VISIBLE);
                    Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.GONE);
                    Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);
                    Square_Edit.this.blurIcon.setImageResource(R.drawable.blur_fill);
                    Square_Edit.this.blurLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Shows the sticker category panel and also launches the sticker picker with request 155.
        // The picked sticker's URL comes back through onActivityResult.
        this.stickerTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();
                Square_Edit.this.categoryLabel.setText("Sticker");

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setEnabled(false);
                    Square_Edit.this.filterPanel.setVisibility(View.GONE);

                    Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                    Square_Edit.this.blurPanel.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.GONE);

                    Square_Edit.this.stickerLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
                    Square_Edit.this.stickerIcon.setImageResource(R.drawable.sticker_fill);
                    Square_Edit.this.stickerMainLayout.setVisibility(View.VISIBLE);



                    Square_Edit.this.startActivityForResult(new Intent(getApplicationContext(), Edit_Sticker_Activity.class), 155);



                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Launches the text editor with request 97. The returned text image is added as a sticker
        // in onActivityResult.
        this.textTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();
                Square_Edit.this.categoryLabel.setText("Text");

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.undoRedoLayout.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setEnabled(false);
                    Square_Edit.this.filterPanel.setVisibility(View.GONE);
                    Square_Edit.this.blurPanel.setVisibility(View.GONE);

                    Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);

                    Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.GONE);


                    Square_Edit.this.startActivityForResult(new Intent(getApplicationContext(), Text_Activity.class), 97);

                    Square_Edit.this.textLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
                    Square_Edit.this.textIcon.setImageResource(R.drawable.text_fill);

                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Only this tab enables the drawing view and shows the undo and redo buttons. The other
        // tabs disable drawing again when they open. It hides the category label, and no handler
        // here makes the label visible again.
        this.drawTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Square_Edit.this.resetToolbarColors();

                Square_Edit.this.categoryLabel.setVisibility(View.GONE);

                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", SelectedImageStore.selectedImage + "");
                    Square_Edit.this.drawView.setEnabled(true);
                    Square_Edit.this.undoRedoLayout.setVisibility(View.VISIBLE);
                    Square_Edit.this.recyclerContainer.setVisibility(View.GONE);
                    Square_Edit.this.drawView.setVisibility(View.VISIBLE);
                    Square_Edit.this.filterPanel.setVisibility(View.GONE);
                    Square_Edit.this.stickerMainLayout.setVisibility(View.GONE);

                    Square_Edit.this.blurPanel.setVisibility(View.GONE);
                    Square_Edit.this.drawPanel.setVisibility(View.VISIBLE);
                    Square_Edit.this.drawLabel.setTextColor(Square_Edit.this.getResources().getColor(R.color.tint));
                    Square_Edit.this.drawIcon.setImageResource(R.drawable.draw_fill);
                } else {
                    Toast.makeText(Square_Edit.this.getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        try {
            // Copies whatever bitmap the photo view holds when the screen is created and shows the
            // copy. A missing or non-bitmap drawable throws, which is ignored, and originalBitmap
            // stays null.
            this.originalBitmap = Bitmap.createBitmap(((BitmapDrawable) this.croppedImage.getDrawable()).getBitmap());
            this.croppedImage.setImageBitmap(this.originalBitmap);
        } catch (Exception unused) {
        }

        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change blurs SelectedImageStore.selectedImage, not the image currently displayed,
                // so blur does not build up as the thumb moves and any filter already applied is
                // replaced.
                Square_Edit.this.croppedImage.setImageBitmap(Square_Edit.this.blurBitmap(SelectedImageStore.selectedImage, seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        this.categoryBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The header back arrow ends the screen the same way as the system back key.
                Square_Edit.this.onBackPressed();
            }
        });

        // Each of the six category buttons swaps the header image on btnMultiple, opens the child
        // panel and shows only its own sticker list. The handlers differ only in the list and the
        // drawable they use.
        this.btnComics.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnMultiple.setImageResource(R.drawable.layout_comics_btn);
                stickerChildLayout.setVisibility(View.VISIBLE);
                comicsLayout.setVisibility(View.VISIBLE);
                congratsLayout.setVisibility(View.GONE);
                supportLayout.setVisibility(View.GONE);
                retroLayout.setVisibility(View.GONE);
                catchwordsLayout.setVisibility(View.GONE);
                onomatLayout.setVisibility(View.GONE);
            }
        });
        this.btnCongrats.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnMultiple.setImageResource(R.drawable.layout_congrats_btn);
                stickerChildLayout.setVisibility(View.VISIBLE);
                comicsLayout.setVisibility(View.GONE);
                congratsLayout.setVisibility(View.VISIBLE);
                supportLayout.setVisibility(View.GONE);
                retroLayout.setVisibility(View.GONE);
                catchwordsLayout.setVisibility(View.GONE);
                onomatLayout.setVisibility(View.GONE);
            }
        });
        this.btnSupport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnMultiple.setImageResource(R.drawable.layout_support_btn);
                stickerChildLayout.setVisibility(View.VISIBLE);
                comicsLayout.setVisibility(View.GONE);
                congratsLayout.setVisibility(View.GONE);
                supportLayout.setVisibility(View.VISIBLE);
                retroLayout.setVisibility(View.GONE);
                catchwordsLayout.setVisibility(View.GONE);
                onomatLayout.setVisibility(View.GONE);
            }
        });
        this.btnRetro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnMultiple.setImageResource(R.drawable.layout_retro_ppsitive_btn);
                stickerChildLayout.setVisibility(View.VISIBLE);
                comicsLayout.setVisibility(View.GONE);
                congratsLayout.setVisibility(View.GONE);
                supportLayout.setVisibility(View.GONE);
                retroLayout.setVisibility(View.VISIBLE);
                catchwordsLayout.setVisibility(View.GONE);
                onomatLayout.setVisibility(View.GONE);
            }
        });
        this.btnCatchwords.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnMultiple.setImageResource(R.drawable.layout_catchwords_btn);
                stickerChildLayout.setVisibility(View.VISIBLE);
                comicsLayout.setVisibility(View.GONE);
                congratsLayout.setVisibility(View.GONE);
                supportLayout.setVisibility(View.GONE);
                retroLayout.setVisibility(View.GONE);
                catchwordsLayout.setVisibility(View.VISIBLE);
                onomatLayout.setVisibility(View.GONE);
            }
        });
        this.btnOnomat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnMultiple.setImageResource(R.drawable.layout_onomatop_btn);
                stickerChildLayout.setVisibility(View.VISIBLE);
                comicsLayout.setVisibility(View.GONE);
                congratsLayout.setVisibility(View.GONE);
                supportLayout.setVisibility(View.GONE);
                retroLayout.setVisibility(View.GONE);
                catchwordsLayout.setVisibility(View.GONE);
                onomatLayout.setVisibility(View.VISIBLE);
            }
        });

        this.nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Locks the sticker view before either branch. The online branch saves right away,
                // while the offline branch leaves the choice to the watermark dialog.
                Square_Edit.stickerView.setLocked(true);

                if (NetworkChecker.isConnected()) {

                    Square_Edit.watermarkLayout.setVisibility(View.GONE);

                    // Reports the frame id tapped last, or the id passed in from the previous
                    // screen if no frame was tapped.
                    reportFrameAction(selectedFrameId, "get_image_square_photo_frame_download");

                    // The preview screen opens from onPostExecute, once the file is written.
                    new SaveImageTask().execute();
                } else {

                    Square_Edit.this.showWatermarkDialog(Square_Edit.this);
                }

            }
        });

    }

    /**
     * Offers two ways to save. The first option saves with the watermark hidden, but only after
     * NetworkChecker.requestAccess reports granted. The second option saves after making the
     * watermark visible. Close, or a back press on this cancelable dialog, dismisses it without
     * saving.
     */
    public void showWatermarkDialog(Activity activity) {

        final Dialog dialog = new Dialog(activity);
        // The transparent background lets only the layout's own background show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.watermark);
        Log.e("#ADShow", "#ADShow");

        dialog.findViewById(R.id.first_rel).setOnClickListener(new View.OnClickListener() {

            // Runs from the requestAccess callback. A denied result returns early and leaves the
            // dialog open, so the other option can still be chosen.
            private void proceedDownload(final Dialog dialog, boolean granted) {
                if (!granted) {
                    return;
                }
                Square_Edit.watermarkLayout.setVisibility(View.GONE);

                reportFrameAction(selectedFrameId, "get_image_square_photo_frame_download");

                new SaveImageTask().execute();
                dialog.dismiss();
            }

            @Override
            public void onClick(View v) {
                // The outcome arrives through the lambda, and the save and dismiss happen only
                // when it reports granted.
                NetworkChecker.requestAccess(Square_Edit.this, granted -> proceedDownload(dialog, granted));
            }
        });

        dialog.findViewById(R.id.second_rel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // execute() runs onPreExecute on this thread before it returns, so the drawing
                // cache is built while the watermark is set VISIBLE. The layer is hidden again
                // right after the call returns, before the worker reads the cache.
                Square_Edit.watermarkLayout.setVisibility(View.VISIBLE);

                reportFrameAction(selectedFrameId, "get_image_square_photo_frame_download");

                new SaveImageTask().execute();
                Square_Edit.watermarkLayout.setVisibility(View.GONE);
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
     * Saves the composed layout as a JPEG in the Downloads folder, registers it with the media scanner
     * and opens the preview; when the file cannot be written, shows an error toast instead.
     */
    @SuppressLint("StaticFieldLeak")
    private class SaveImageTask extends AsyncTask<File, String, File> {


        @Override
        protected void onPreExecute() {
            // The cache is built here on the main thread. doInBackground only reads it back, and
            // onPostExecute turns caching off.
            Square_Edit.this.captureLayout.buildDrawingCache();
        }

        @Override
        protected File doInBackground(File... fileArr) {

            Bitmap capture = Square_Edit.this.captureLayout.getDrawingCache();

            // Files go into a folder named after the app inside the public Downloads directory.
            // mkdir creates only that last folder level.
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + Square_Edit.this.getResources().getString(R.string.app_name);
            // Names come from the local time to the second. Two saves within the same second get
            // the same name, and the later write replaces the earlier file.
            File file = new File(root, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            File dir = new File(root);
            if (!dir.exists()) {

                dir.mkdir();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // Writes a JPEG at quality 100. A null cache makes compress throw a
                // NullPointerException, which, like any write failure, is caught and turns into a
                // null result.
                capture.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Exception e) {
                return null;
            }

            // Other screens read the saved file's location from this static field; it is set
            // only once the file is written.
            SharedImageHolder.savedImagePath = file.getAbsolutePath();

            return file;
        }

        @Override
        protected void onPostExecute(File file) {

            // Caching is turned off before the null check, so it happens on both outcomes.
            Square_Edit.this.captureLayout.setDrawingCacheEnabled(false);
            if (file == null) {
                Toast.makeText(Square_Edit.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }

            // The scan makes the new file visible to gallery apps. Its completion callback does
            // nothing, so the preview opens without waiting for it.
            MediaScannerConnection.scanFile(Square_Edit.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String str, Uri uri) {

                }
            });
            // No extras are sent, and the preview opens only after a successful write.
            Square_Edit.this.startActivity(new Intent(Square_Edit.this, LAYOUT_PreviewActivity.class));
        }
    }

    /**
     * Each button first gets its own effect applied to its image, and a tap then applies the same
     * effect to the photo view. The original button is wired the same way with
     * applyEffectOriginal.
     */
    private void bindEffectButtons() {
        EffectFilters.applyEffect1(effectButton1 = findViewById(R.id.ef1));
        effectButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect1(croppedImage);
            }
        });

        EffectFilters.applyEffect10(effectButton10 = findViewById(R.id.ef10));
        effectButton10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect10(croppedImage);
            }
        });
        EffectFilters.applyEffect11(effectButton11 = findViewById(R.id.ef11));
        effectButton11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect11(croppedImage);
            }
        });
        EffectFilters.applyEffect12(effectButton12 = findViewById(R.id.ef12));
        effectButton12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect12(croppedImage);
            }
        });
        EffectFilters.applyEffect13(effectButton13 = findViewById(R.id.ef13));
        effectButton13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect13(croppedImage);
            }
        });
        EffectFilters.applyEffect14(effectButton14 = findViewById(R.id.ef14));
        effectButton14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect14(croppedImage);
            }
        });
        EffectFilters.applyEffect15(effectButton15 = findViewById(R.id.ef15));
        effectButton15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect15(croppedImage);
            }
        });
        EffectFilters.applyEffect16(effectButton16 = findViewById(R.id.ef16));
        effectButton16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect16(croppedImage);
            }
        });
        EffectFilters.applyEffect17(effectButton17 = findViewById(R.id.ef17));
        effectButton17.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect17(croppedImage);
            }
        });
        EffectFilters.applyEffect18(effectButton18 = findViewById(R.id.ef18));
        effectButton18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect18(croppedImage);
            }
        });
        EffectFilters.applyEffect19(effectButton19 = findViewById(R.id.ef19));
        effectButton19.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect19(croppedImage);
            }
        });
        EffectFilters.applyEffect2(effectButton2 = findViewById(R.id.ef2));
        effectButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect2(croppedImage);
            }
        });
        EffectFilters.applyEffect20(effectButton20 = findViewById(R.id.ef20));
        effectButton20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect20(croppedImage);
            }
        });
        EffectFilters.applyEffect21(effectButton21 = findViewById(R.id.ef21));
        effectButton21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect21(croppedImage);
            }
        });
        EffectFilters.applyEffect22(effectButton22 = findViewById(R.id.ef22));
        effectButton22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect22(croppedImage);
            }
        });
        EffectFilters.applyEffect3(effectButton3 = findViewById(R.id.ef3));
        effectButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect3(croppedImage);
            }
        });
        EffectFilters.applyEffect4(effectButton4 = findViewById(R.id.ef4));
        effectButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect4(croppedImage);
            }
        });
        EffectFilters.applyEffect5(effectButton5 = findViewById(R.id.ef5));
        effectButton5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect5(croppedImage);
            }
        });
        EffectFilters.applyEffect6(effectButton6 = findViewById(R.id.ef6));
        effectButton6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect6(croppedImage);
            }
        });
        EffectFilters.applyEffect7(effectButton7 = findViewById(R.id.ef7));
        effectButton7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect7(croppedImage);
            }
        });

        EffectFilters.applyEffect8(effectButton8 = findViewById(R.id.ef8));
        effectButton8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect8(croppedImage);
            }
        });
        EffectFilters.applyEffect9(effectButton9 = findViewById(R.id.ef9));
        effectButton9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffect9(croppedImage);
            }
        });

        EffectFilters.applyEffectOriginal(effectOriginalButton = findViewById(R.id.ef_original));
        effectOriginalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EffectFilters.applyEffectOriginal(croppedImage);
            }
        });
    }

    /**
     * Puts all eight tabs back to their unselected icon and label colour. Each tab handler calls
     * this first, so at most one tab is highlighted at a time.
     */
    private void resetToolbarColors() {
        this.galleryIcon.setImageResource(R.drawable.gallery);
        this.galleryLabel.setTextColor(getResources().getColor(R.color.iconbg));

        this.filterLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.filterIcon.setImageResource(R.drawable.filter);

        this.blurIcon.setImageResource(R.drawable.blur1);
        this.blurLabel.setTextColor(getResources().getColor(R.color.iconbg));

        this.drawLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.drawIcon.setImageResource(R.drawable.draw);

        this.stickerLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.stickerIcon.setImageResource(R.drawable.sticker1);

        this.textLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.textIcon.setImageResource(R.drawable.text);

        this.flipLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.flipIcon.setImageResource(R.drawable.flip);

        this.frameLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.frameIcon.setImageResource(R.drawable.frame);
    }

    /**
     * Loads the frame's preview image into the dialog. A tap on the image area applies the full
     * frame to frameImage and closes the dialog. Cancel, or a back press, closes it without
     * changing the frame. position must still index frameList when either listener runs.
     */
    private void showPreviewDialog(Activity activity, final int position, final String previewUrl) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_square);
        ImageView dialogImage = dialog.findViewById(R.id.adimshow);
        RelativeLayout dialogLayout = dialog.findViewById(R.id.showim);
        ImageView cancel = dialog.findViewById(R.id.cancle_dialog);

        Glide.with(activity).load(frameList.get(position).getPreviewUrl()).placeholder(R.drawable.square_place).into(dialogImage);

        dialogLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Glide.with(Square_Edit.this).load(frameList.get(position).getImageUrl()).placeholder(R.drawable.square_place).into(frameImage);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void applyTextBitmap() {
        // Unlike the downloaded-sticker path, no Resources object is passed to this drawable.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(Text_Activity.finalBitmap);
        stickerView.addSticker(new StickerDrawable(bitmapDrawable));
    }

    /**
     * Returns a new ARGB_8888 bitmap of the source's size holding a Gaussian blur, and the source
     * is left as it is. Out-of-range radii are clamped, e.g. progress 0 becomes 0.1 and 40 becomes
     * 25. A RenderScript context is created and destroyed on every call, so once per slider
     * change.
     */
    private Bitmap blurBitmap(Bitmap source, float r) {

        // ScriptIntrinsicBlur only accepts radii in (0, 25]
        if (r <= 0.0f) {

            r = 0.1f;
        } else if (r > 25.0f) {

            r = 25.0f;
        }
        Bitmap newBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(this);

        Allocation input = Allocation.createFromBitmap(rs, source);
        Log.e("#Ecv", source + "");
        Allocation output = Allocation.createFromBitmap(rs, newBitmap);
        Log.e("#ff", newBitmap + "");
        // U8_4 matches the four 8-bit channels of the ARGB_8888 output. The blur is written into
        // the output allocation and then copied back into newBitmap.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        Log.e("#aaa", input + "");
        script.setRadius(r);
        Log.e("#bbb", r + "");
        script.forEach(output);
        output.copyTo(newBitmap);


        // newBitmap already holds the blurred pixels, so the context is no longer needed.
        rs.destroy();

        return newBitmap;
    }


    /**
     * Sends a download or view report for frameId. The reply is ignored, and nothing is sent while
     * offline.
     */
    private void reportFrameAction(final String frameId, String action) {
        try {
            Log.e("#iddd_gret", frameId);
            if (requestHelper.isNetworkConnected()) {
                // Exceptions while building or starting the request are printed and swallowed, so
                // this report cannot stop the save that follows it. Only the action and frameId
                // slots are filled.
                new FrameListTask(new FrameLoadListener() {
                    @Override
                    public void onResult(String resultCode, String errorCode, String errorMsg, ArrayList<FrameItem> items, int itemCount) {

                    }

                    @Override
                    public void onStart() {

                    }
                }, requestHelper.buildRequest(action, 0, frameId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
