/*
 * Runs a portrait photo editor: the user picks and crops a gallery image, then layers a
 * server-supplied frame, colour effects, blur, freehand drawing, stickers and text over it, and
 * saves the composed layout as a JPEG. onCreate wires the tabs, and the editing tabs respond only
 * once the crop result is stored in SelectedImageStore.selectedImage. The frame strip fills page
 * by page through loadFrames; pageNumber, noMoreFrames and loadingMore are shared by the scroll
 * listener, the request callbacks and refreshFrameList. Taps on frames report a view to the server
 * and load the frame into frameImage, sometimes behind a preview dialog and an interstitial. Next
 * locks the stickers and runs SaveImageTask, whose onPreExecute captures FRL before the background
 * write and the preview launch.
 */
package com.dream.photography.DslrCamera.Portrait_Frame.Activity;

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

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BitmapHolder;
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
import unnamed.SelectedImageStore;
import unnamed.SharedImageHolder;
import unnamed.StickerDrawable;
import unnamed.StickerItem;
import unnamed.ViewFlipper;

/**
 * Besides its own click handlers, the activity listens to the thickness seek bar, to the draw
 * view's path and undo/redo count events, and to the undo and redo buttons, which onClick tells
 * apart by view id.
 */
public class Portrait_Edit extends BaseActivity implements SeekBar.OnSeekBarChangeListener, PathDrawnListener, PathRedoUndoCountChangeListener, View.OnClickListener
{
    /**
     * croppedImage shows the working photo, and effects, flips and blur all write into it; undoBtn
     * and redoBtn step through drawView's path history.
     */
    public ImageView croppedImage, undoBtn, redoBtn, sticker_back, sticker_back_main;
    /**
     * Static, so it is shared by every instance of this class and refers to the view found by the
     * most recent onCreate. Next and the watermark dialog toggle it just before a capture, which
     * decides whether the saved JPEG contains it.
     */
    public static RelativeLayout watermark_img;
    public RelativeLayout layout_sticker_child, layout_sticker_main;
    /**
     * Copy of whatever bitmap croppedImage holds at the end of onCreate, or null if that copy
     * throws.
     */
    public Bitmap originalBitmap;
    /**
     * Request code for the system image picker. onActivityResult matches it and then starts
     * cropping with request code 121.
     */
    public int galleryRequestCode = 1;
    public SeekBar thickness;
    public LinearLayout fliplayout, frame_layout;
    public static Custom_StickerView stickerView;
    public RelativeLayout recycler_lin;
    /**
     * Colour resource ids for the draw palette. The palette tap handler indexes this array by the
     * tapped position, so position 3 paints with R.color.black. The array has 34 entries.
     */
    public static int[] colorIds = {
            R.color.white, R.color.cat31, R.color.cat32, R.color.black,
            R.color.cat21, R.color.cat23, R.color.cat22, R.color.cat1, R.color.cat2,
            R.color.cat3, R.color.cat4, R.color.cat5, R.color.cat6, R.color.cat7,
            R.color.cat8, R.color.cat9, R.color.cat10, R.color.cat11, R.color.cat12,
            R.color.cat13, R.color.cat14, R.color.cat15, R.color.cat16, R.color.cat17,
            R.color.cat18, R.color.cat19, R.color.cat20, R.color.cat24, R.color.cat25,
            R.color.cat26, R.color.cat27, R.color.cat28, R.color.cat29, R.color.cat30};
    public RecyclerView frame_recyclerview, color_recycler, comics_recycler, congrats_recycler,
            support_recycler, retro_recycler, catchword_recycler,
            onomat_recycler;

    public String lastQuery = "";
    /**
     * Replaced by refreshFrameList while loadingMore is false, and only notified once it is true.
     */
    public FrameAdapter adapter;
    public ArrayList<FrameItem> allFrames;
    /**
     * Each non-empty page is appended to both allFrames and frameList, and both are handed to
     * FrameAdapter. This class indexes frameList by the tapped position.
     */
    public ArrayList<FrameItem> frameList;
    /**
     * Builds the request parameters, checks connectivity and shows server error dialogs for the
     * frame requests made here.
     */
    public QuoteRequestHelper frameApi;
    /**
     * Set true once a page comes back empty. From then on onLoadMore stops requesting pages.
     */
    public Boolean noMoreFrames = false;
    /**
     * False until the first scroll-triggered load. While it is false, refreshFrameList sets a new
     * adapter; once it is true, the existing adapter is only notified.
     */
    public Boolean loadingMore = false;
    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page, so a
     * failed response leaves it unchanged. Example: after two pages of items it holds 3.
     */
    public int pageNumber = 1;
    /**
     * One span laid out horizontally, so the frames form a single sideways-scrolling row. The
     * endless scroll listener also reads this manager.
     */
    public StaggeredGridLayoutManager gridLayoutManager;
    public CircularProgressBar pb;
    /**
     * Server method chosen once in onCreate from SharedImageHolder.listType and reused for every
     * later page.
     */
    public String apiAction;
    public FreeDrawView drawView;
    public ImageView img_gallary, img_filter, btn_blur, img_draw_line, img_sticker, img_text_line,
            img_flip_line;
    public SeekBar slider;
    public TextView txt_lyt_cat2;
    public LinearLayout line_gallery,line_filter,line_blur,line_sticker,line_text,line_draw;
    public String frameUrl;
    public String selectedFrameId;
    public ImageView ef1, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef2, ef20, ef21, ef22, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef_original;
    public ImageView multipleIcon, comicsIcon, congratsIcon, supportIcon, retroIcon, catchwordIcon, onomatIcon;

    /**
     * Frame drawn over the photo. Glide loads into it from onCreate, from frame taps and from
     * AdDismissedHandler.
     */
    public ImageView frameImage;
    public LinearLayout undo_redo_layout;
    public String categoryId;

    public TextView frameLabel;
    public ImageView cat2_back; // top-left back button
    public ImageView btn_next_cat2;
    /**
     * Last bitmap read from the gallery. Because it is static, a gallery result that carries no
     * data hands the previous pick to BitmapHolder.
     */
    public static Bitmap pickedBitmap;
    /**
     * Root of the composed picture. SaveImageTask saves its drawing cache as the image file.
     */
    public RelativeLayout FRL;
    public TextView txt_draw;
    public RelativeLayout open_draw;
    public TextView filp_text, txt_filter, txt_blur, txt_galary, txt_sticker, txt_text;
    public LinearLayout open_filter, open_blur;

    /**
     * The server method of this editor's frames: the most viewed for null, else the frame list
     * with the given ending ("_on", "", "_view", "_download"). Landscape_Edit names its own.
     */
    public String frameMethod(String ending) {
        // Example: frameMethod("_view") returns "get_image_portrait_photo_frame_view", and
        // frameMethod("") returns the bare list method.
        return ending == null ? "image_portrait_photo_topview" : "get_image_portrait_photo_frame" + ending;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_portarit_edit);

        croppedImage = findViewById(R.id.cropped_img);
        croppedImage.setOnTouchListener(new ImageTouchListener());

        // An ad is preloaded for the later AdHelper.showInterstitial calls only when
        // AppUtils.shouldShowAds allows it.
        if (AppUtils.shouldShowAds(this)) {
            // AD
            AdHelper.loadAd(this);
        }

        frameImage = findViewById(R.id.frame);
        frame_layout = findViewById(R.id.frame_lin);

        // The first frame shown comes from SharedImageHolder. Later taps in the frame list replace
        // the image in frameImage.
        frameUrl = SharedImageHolder.frameUrl;
        Log.e("st_frame", "" + frameUrl);




        // Read here and on each frame tap, and sent with the download event when saving.
        selectedFrameId = SharedImageHolder.frameId;
        // The portrait placeholder is shown until the frame download finishes.
        Glide.with(Portrait_Edit.this)
                .load(frameUrl)
                .placeholder(R.drawable.portrait_place).into(frameImage);




        // Needs only croppedImage and the effect views from the layout, so it can run before the
        // frame list is set up.
        setupEffectButtons();

        // frame recycler
        frameApi = new QuoteRequestHelper(this);
        // Both lists start empty. The onStart callback of loadFrames uses an empty frameList to
        // tell the first page from later ones.
        frameList = new ArrayList<>();
        allFrames = new ArrayList<>();
        pb = findViewById(R.id.pb_quote_by_cat);
        recycler_lin = findViewById(R.id.recycler_lin);
        frame_recyclerview = findViewById(R.id.recyclerview);


        // The strip's size does not depend on its contents, so RecyclerView can skip re-measuring
        // when items change.
        frame_recyclerview.setHasFixedSize(true);
        // SharedImageHolder.listType selects which list the server returns, and the same action is
        // reused for every later page. Only these three codes start a load; any other leaves
        // apiAction null and the list empty.
        if (SharedImageHolder.listType.equals("tre")) {
            apiAction = frameMethod(null);
            categoryId = SharedImageHolder.categoryId;
            loadFrames(apiAction);
        }
        if (SharedImageHolder.listType.equals("pri")) {
            apiAction = frameMethod("_on");
            categoryId = SharedImageHolder.categoryId;
            loadFrames(apiAction);
        }
        if (SharedImageHolder.listType.equals("cat")) {
            apiAction = frameMethod("");
            categoryId = SharedImageHolder.categoryId;
            loadFrames(apiAction);
        }
        gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        frame_recyclerview.setLayoutManager(gridLayoutManager);

        frame_recyclerview.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + totalItemsCount);
                // After noMoreFrames is set, no request is made. Otherwise the load is posted 500
                // ms later, and loadingMore is set just before the request so that
                // refreshFrameList notifies the existing adapter instead of replacing it.
                if (!noMoreFrames) {
                    new Handler().postDelayed(() -> {
                        loadingMore = true;
                        loadFrames(apiAction);
                    }, 500);
                }
            }
        });
        // RecyclerHelper's listener reports taps by adapter position, and that position indexes
        // frameList.
        frame_recyclerview.addOnItemTouchListener(new RecyclerHelper.RecyclerItemClickListener(this, frame_recyclerview, new RecyclerHelper.RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Reports the view first; if the server accepts it, the cached view count of that
                // item is incremented.
                viewFrame(position, frameMethod("_view"));
                // The tapped frame becomes the selected one before any image loads. A later save
                // therefore reports this id even if the preview dialog is closed without loading
                // it.
                SharedImageHolder.frameId = frameList.get(position).getId();
                selectedFrameId = SharedImageHolder.frameId;
                // When connected, or when the frame has no status, the full image loads at once.
                // Otherwise a status of "on" opens the preview dialog, whose tap shows an ad
                // before loading, and any other status loads at once.
                if (NetworkChecker.isConnected() || frameList.get(position).getStatus() == null) {
                    Log.e("#adonfff222", "" + frameList.get(position).getStatus());
                    Glide.with(Portrait_Edit.this)
                            .load(frameList.get(position).getImageUrl())
                            .placeholder(R.drawable.portrait_place).into(frameImage);

                } else {
                    if (frameList.get(position).getStatus().equals("on")) {
                        String imageUrl = frameList.get(position).getPreviewUrl();
                        showFramePreviewDialog(Portrait_Edit.this, position, imageUrl);
                    } else {
                        Glide.with(Portrait_Edit.this)
                                .load(frameList.get(position).getImageUrl())
                                .placeholder(R.drawable.portrait_place).into(frameImage);

                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        fliplayout = findViewById(R.id.filp_lin);

        // Initialize the RelativeLayouts and ImageView for multiple stickers
        watermark_img = findViewById(R.id.addwatermark);
        sticker_back = findViewById(R.id.sticker_child_back);
        sticker_back_main = findViewById(R.id.sticker_main_back); // For closing the main stickers RelativeLayout
        layout_sticker_child = findViewById(R.id.layout_sticker_child);
        layout_sticker_main = findViewById(R.id.layout_sticker_main);

        multipleIcon = findViewById(R.id.st_multiplre);
        comicsIcon = findViewById(R.id.st_comics);
        congratsIcon = findViewById(R.id.st_congrats);
        supportIcon = findViewById(R.id.st_support);
        retroIcon = findViewById(R.id.st_retro);
        catchwordIcon = findViewById(R.id.st_catchword);
        onomatIcon = findViewById(R.id.st_onomat);

        // Initialize RecyclerViews
        comics_recycler = findViewById(R.id.recycler_comics);
        congrats_recycler = findViewById(R.id.recycler_congrats);
        support_recycler = findViewById(R.id.recycler_support);
        retro_recycler = findViewById(R.id.recycler_retro);
        catchword_recycler = findViewById(R.id.recycler_catchword);
        onomat_recycler = findViewById(R.id.recycler_onomat);

        // color
        drawView = findViewById(R.id.free_draw_view);

        drawView.setOnPathDrawnListener(this);
        drawView.setPathRedoUndoCountChangeListener(this);
        undoBtn = findViewById(R.id.btn_undo);
        redoBtn = findViewById(R.id.btn_redo);
        undoBtn.setOnClickListener(this);
        redoBtn.setOnClickListener(this);

        this.thickness = findViewById(R.id.slider_thickness);
        // The listener is removed while the range and the starting value are set, so setProgress
        // does not reach onProgressChanged and resize the brush. It is attached again once the bar
        // matches the current width.
        this.thickness.setOnSeekBarChangeListener(null);
        // Through onProgressChanged's 15 + 2 * progress, a maximum of 32 gives widths from 15 to
        // 79 px.
        this.thickness.setMax(32);
        // Inverse of that mapping, truncated: a paint width of 20 gives (20 - 15) / 2 = 2.5,
        // stored as 2.
        int currProgress = (int) ((this.drawView.getPaintWidth() - 15.0f) / 2.0f);
        this.thickness.setProgress(currProgress);

        this.thickness.setOnSeekBarChangeListener(this);

        color_recycler = findViewById(R.id.color_recycler_draw);
        stickerView = findViewById(R.id.stickerview);
        // Tapping the sticker view unlocks it again after Next locked it. Stickers start unlocked
        // and are locked only by Next.
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setLocked(false);
            }
        });
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        // Every callback is empty, so sticker edits need no bookkeeping in this activity.
        stickerView.setOnStickerOperationListener(new Custom_StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem sticker) {
            }

            @Override
            public void onStickerZoomFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerDoubleTapped(StickerItem sticker) {
            }

            @Override
            public void onStickerFlipped(StickerItem sticker) {
            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerClicked(StickerItem sticker) {
            }

            @Override
            public void onStickerTouchedDown(StickerItem sticker) {
            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {
            }
        });

        // Swatches sit in a single horizontal row.
        this.color_recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built from the same colorIds array that the tap handler indexes by
        // position.
        color_recycler.setAdapter(new ColorAdapter2(colorIds, this));
        // A tap sets the draw paint colour. ContextCompat turns the resource id at that position into
        // a colour value.
        color_recycler.addOnItemTouchListener(new GestureItemListener(this, color_recycler, new GestureItemListener.ItemClickCallback() {
            @Override
            public void onItemLongPress(View view, int position) {
            }

            @Override
            @SuppressLint({"ResourceAsColor"})
            public void onItemClick(View view, int position) {
                int color = ContextCompat.getColor(getApplicationContext(), colorIds[position]);
                drawView.setPaintColor(color);
            }
        }));

        // This handler and the ones below use frame_icon, frameLabel, txt_*, open_* and
        // undo_redo_layout, which are assigned further down in onCreate. They can be used here
        // because no click arrives before onCreate returns.
        frame_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tab handler starts by resetting all tab highlights and then highlights
                // only its own icon and label.
                clearToolHighlights();
                // The frame tab shows the frame strip and hides the other panels. Like every tab
                // except draw, it disables drawView, so strokes are accepted only while the draw
                // tab is active.
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    recycler_lin.setVisibility(View.VISIBLE);
                    undo_redo_layout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    open_filter.setVisibility(View.GONE);
                    open_blur.setVisibility(View.GONE);
                    open_draw.setVisibility(View.GONE);
                    layout_sticker_main.setVisibility(View.GONE);
                    frame_icon.setImageResource(R.drawable.frame_fill);
                    frameLabel.setTextColor(getResources().getColor(R.color.tint));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });






        fliplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolHighlights();
                txt_lyt_cat2.setText("Gallary");
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    undo_redo_layout.setVisibility(View.GONE);
                    recycler_lin.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    open_filter.setVisibility(View.GONE);
                    open_blur.setVisibility(View.GONE);
                    open_draw.setVisibility(View.GONE);
                    layout_sticker_main.setVisibility(View.GONE);
                    img_flip_line.setImageResource(R.drawable.fill_flip);
                    filp_text.setTextColor(getResources().getColor(R.color.tint));

                    // Each tap calls ViewFlipper.flip on croppedImage again, so two taps in a row
                    // apply the horizontal flip twice.
                    ViewFlipper.flip(croppedImage,
                            Orientation.HORIZONTAL);

                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        slider = findViewById(R.id.seek_blur);

        img_gallary = findViewById(R.id.img1);
        img_filter = findViewById(R.id.img2);
        btn_blur = findViewById(R.id.img3);
        img_draw_line = findViewById(R.id.img4);
        img_sticker = findViewById(R.id.img5);
        img_text_line = findViewById(R.id.img6);
        img_flip_line = findViewById(R.id.img7);
        frame_icon = findViewById(R.id.frame_);
        txt_galary = findViewById(R.id.txt1);
        txt_filter = findViewById(R.id.txt2);
        txt_blur = findViewById(R.id.txt3);
        txt_draw = findViewById(R.id.txt4);
        txt_sticker = findViewById(R.id.txt5);
        txt_text = findViewById(R.id.txt6);
        filp_text = findViewById(R.id.txt7);
        frameLabel = findViewById(R.id.frame_text);

        open_filter = findViewById(R.id.open_filter);
        open_blur = findViewById(R.id.open_blur);
        open_draw = findViewById(R.id.open_drawview);

        line_gallery = findViewById(R.id.line_gallary);
        line_filter = findViewById(R.id.line_filter);
        line_blur = findViewById(R.id.line_blur);
        line_sticker = findViewById(R.id.line_sticker);
        line_text = findViewById(R.id.line_text);
        line_draw = findViewById(R.id.line_draw);

        cat2_back = findViewById(R.id.cat2_back);
        txt_lyt_cat2 = findViewById(R.id.txt_lyt_cat2);
        undo_redo_layout = findViewById(R.id.layout_un_rd);
        btn_next_cat2 = findViewById(R.id.btn_next_cat2);
        FRL = findViewById(R.id.FRLMain_cat2);
        sticker_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker_main.setVisibility(View.GONE); // Close the main stickers RelativeLayout when the back button is pressed
            }
        });
        sticker_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker_child.setVisibility(View.GONE); // Close the child stickers RelativeLayout when the back button is pressed
            }
        });
        // Gallery is the only tab that works with no image loaded. It opens the system picker with
        // request code galleryRequestCode.
        line_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picker failure is swallowed, and the gallery tab is highlighted either way.
                try {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, galleryRequestCode);
                } catch (Exception e) {
                }
                clearToolHighlights();
                txt_lyt_cat2.setText("Gallary");
                undo_redo_layout.setVisibility(View.GONE);
                drawView.setEnabled(false);
                open_filter.setVisibility(View.GONE);
                open_blur.setVisibility(View.GONE);
                recycler_lin.setVisibility(View.GONE);
                open_draw.setVisibility(View.GONE);
                layout_sticker_main.setVisibility(View.GONE);
                img_gallary.setImageResource(R.drawable.fill_gallery);
                txt_galary.setTextColor(getResources().getColor(R.color.tint));
            }
        });
        line_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolHighlights();
                txt_lyt_cat2.setText("Filter");
                // Shows open_filter, the strip of effect thumbnails that setupEffectButtons
                // prepared.
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    undo_redo_layout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    open_filter.setVisibility(View.VISIBLE);
                    recycler_lin.setVisibility(View.GONE);
                    open_blur.setVisibility(View.GONE);
                    layout_sticker_main.setVisibility(View.GONE);
                    open_draw.setVisibility(View.GONE);
                    txt_filter.setTextColor(getResources().getColor(R.color.tint));
                    img_filter.setImageResource(R.drawable.filter_fill);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
                Log.e("111fjbh", "" + SelectedImageStore.selectedImage);
            }
        });
        line_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolHighlights();
                txt_lyt_cat2.setText("Blur");
                // Shows open_blur, whose slider blurs the cropped image again on each change.
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    undo_redo_layout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    open_filter.setVisibility(View.GONE);
                    open_blur.setVisibility(View.VISIBLE);
                    open_draw.setVisibility(View.GONE);
                    recycler_lin.setVisibility(View.GONE);
                    layout_sticker_main.setVisibility(View.GONE);
                    btn_blur.setImageResource(R.drawable.blur_fill);
                    txt_blur.setTextColor(getResources().getColor(R.color.tint));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });
        line_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolHighlights();
                txt_lyt_cat2.setText("Sticker");
                // Opens the sticker panel, then starts Edit_Sticker_Activity through the
                // interstitial. Its OK result, request 155, downloads the chosen sticker in
                // onActivityResult.
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    undo_redo_layout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    recycler_lin.setVisibility(View.GONE);
                    open_filter.setVisibility(View.GONE);
                    open_blur.setVisibility(View.GONE);
                    open_draw.setVisibility(View.GONE);
                    txt_sticker.setTextColor(getResources().getColor(R.color.tint));
                    img_sticker.setImageResource(R.drawable.sticker_fill);
                    layout_sticker_main.setVisibility(View.VISIBLE);
                    AdHelper.showInterstitial(Portrait_Edit.this,
                            () -> startActivityForResult(
                                    new Intent(getApplicationContext(), Edit_Sticker_Activity.class),
                                    155));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        line_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolHighlights();
                txt_lyt_cat2.setText("Text");
                // Request 97 returns to onActivityResult, which turns Text_Activity.finalBitmap
                // into a sticker.
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    undo_redo_layout.setVisibility(View.GONE);
                    drawView.setEnabled(false);
                    recycler_lin.setVisibility(View.GONE);
                    open_filter.setVisibility(View.GONE);
                    open_blur.setVisibility(View.GONE);
                    layout_sticker_main.setVisibility(View.GONE);
                    open_draw.setVisibility(View.GONE);
                    AdHelper.showInterstitial(Portrait_Edit.this,
                            () -> startActivityForResult(
                                    new Intent(getApplicationContext(), Text_Activity.class),
                                    97));
                    txt_text.setTextColor(getResources().getColor(R.color.tint));
                    img_text_line.setImageResource(R.drawable.text_fill);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }
            }
        });

        line_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolHighlights();
                // This is the only tab that enables drawView and shows the undo/redo row; every
                // other tab disables drawing and hides that row. It hides the title txt_lyt_cat2
                // instead of setting its text.
                txt_lyt_cat2.setVisibility(View.GONE);
                if (SelectedImageStore.selectedImage != null) {
                    Log.e("fjbh", "" + SelectedImageStore.selectedImage);
                    drawView.setEnabled(true);
                    recycler_lin.setVisibility(View.GONE);
                    undo_redo_layout.setVisibility(View.VISIBLE);
                    drawView.setVisibility(View.VISIBLE);
                    open_filter.setVisibility(View.GONE);
                    layout_sticker_main.setVisibility(View.GONE);
                    open_blur.setVisibility(View.GONE);
                    open_draw.setVisibility(View.VISIBLE);
                    txt_draw.setTextColor(getResources().getColor(R.color.tint));
                    img_draw_line.setImageResource(R.drawable.draw_fill);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select images..", Toast.LENGTH_LONG).show();
                }

            }
        });


        try {
            // Copies whatever bitmap the layout put into croppedImage. If there is no drawable, or
            // it is not a BitmapDrawable, the exception is swallowed and originalBitmap stays null.
            originalBitmap = Bitmap.createBitmap(((BitmapDrawable) croppedImage.getDrawable()).getBitmap());
            croppedImage.setImageBitmap(originalBitmap);
        } catch (Exception e) {
        }

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is used directly as the blur radius, and blurBitmap clamps it. Each
                // change blurs SelectedImageStore.selectedImage afresh, so moving the slider down
                // lowers the blur instead of stacking it. Example: progress 40 blurs with radius
                // 25, and progress 0 with radius 0.1.
                float radius = seekBar.getProgress();
                croppedImage.setImageBitmap(blurBitmap(SelectedImageStore.selectedImage, radius));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cat2_back.setOnClickListener(v -> onBackPressed());

        comicsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the six category icons swaps multipleIcon to its own button image, opens
                // the child panel and shows only its own recycler, hiding the other five.
                multipleIcon.setImageResource(R.drawable.layout_comics_btn);

                layout_sticker_child.setVisibility(View.VISIBLE);
                comics_recycler.setVisibility(View.VISIBLE);
                congrats_recycler.setVisibility(View.GONE);
                support_recycler.setVisibility(View.GONE);
                retro_recycler.setVisibility(View.GONE);
                catchword_recycler.setVisibility(View.GONE);
                onomat_recycler.setVisibility(View.GONE);
            }
        });

        congratsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, for the congrats recycler.
                multipleIcon.setImageResource(R.drawable.layout_congrats_btn);

                layout_sticker_child.setVisibility(View.VISIBLE);
                comics_recycler.setVisibility(View.GONE);
                congrats_recycler.setVisibility(View.VISIBLE);
                support_recycler.setVisibility(View.GONE);
                retro_recycler.setVisibility(View.GONE);
                catchword_recycler.setVisibility(View.GONE);
                onomat_recycler.setVisibility(View.GONE);
            }
        });

        supportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleIcon.setImageResource(R.drawable.layout_support_btn);

                layout_sticker_child.setVisibility(View.VISIBLE);
                comics_recycler.setVisibility(View.GONE);
                congrats_recycler.setVisibility(View.GONE);
                support_recycler.setVisibility(View.VISIBLE);
                retro_recycler.setVisibility(View.GONE);
                catchword_recycler.setVisibility(View.GONE);
                onomat_recycler.setVisibility(View.GONE);
            }
        });

        retroIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, for the retro recycler.
                multipleIcon.setImageResource(R.drawable.layout_retro_ppsitive_btn);

                layout_sticker_child.setVisibility(View.VISIBLE);
                comics_recycler.setVisibility(View.GONE);
                congrats_recycler.setVisibility(View.GONE);
                support_recycler.setVisibility(View.GONE);
                retro_recycler.setVisibility(View.VISIBLE);
                catchword_recycler.setVisibility(View.GONE);
                onomat_recycler.setVisibility(View.GONE);
            }
        });

        catchwordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleIcon.setImageResource(R.drawable.layout_catchwords_btn);

                layout_sticker_child.setVisibility(View.VISIBLE);
                comics_recycler.setVisibility(View.GONE);
                congrats_recycler.setVisibility(View.GONE);
                support_recycler.setVisibility(View.GONE);
                retro_recycler.setVisibility(View.GONE);
                catchword_recycler.setVisibility(View.VISIBLE);
                onomat_recycler.setVisibility(View.GONE);
            }
        });

        onomatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, for the onomat recycler.
                multipleIcon.setImageResource(R.drawable.layout_onomatop_btn);

                layout_sticker_child.setVisibility(View.VISIBLE);
                comics_recycler.setVisibility(View.GONE);
                congrats_recycler.setVisibility(View.GONE);
                support_recycler.setVisibility(View.GONE);
                retro_recycler.setVisibility(View.GONE);
                catchword_recycler.setVisibility(View.GONE);
                onomat_recycler.setVisibility(View.VISIBLE);
            }
        });

        // next

            btn_next_cat2.setOnClickListener(v -> {
                // Stickers are locked before saving, because the layout is captured right
                // after in SaveImageTask.onPreExecute.
                stickerView.setLocked(true);
            // Saves made while connected always hide the watermark. When offline, the tap goes
            // through showWatermarkDialog, which offers a save without the watermark behind an ad.
            if (NetworkChecker.isConnected()) {
                watermark_img.setVisibility(View.GONE);
                // The download is reported before the save starts. reportFrameAction itself sends
                // nothing when frameApi reports no network.
                reportFrameAction(selectedFrameId, frameMethod("_download"));
                // execute() runs onPreExecute synchronously on this thread. FRL is therefore
                // captured with the watermark already hidden. The file itself is written in the
                // background afterwards, and onPostExecute opens the preview once it is.
                new Portrait_Edit.SaveImageTask().execute();

            } else {
                showWatermarkDialog(Portrait_Edit.this);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For the thickness bar, progress 10 gives a width of 15 + 20 = 35 px. Any other bar
        // registered with this activity sets the paint alpha to its progress.
        if (seekBar.getId() == this.thickness.getId()) {
            this.drawView.setPaintWidthPx(15 + (progress * 2));
        } else {
            this.drawView.setPaintAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * This and the next three callbacks are required by PathRedoUndoCountChangeListener and
     * PathDrawnListener, and nothing reacts to them.
     */
    @Override
    public void onRedoCountChanged(int redoCount) {
    }

    @Override
    public void onUndoCountChanged(int undoCount) {
    }

    @Override
    public void onPathStart() {
    }

    @Override
    public void onNewPathDrawn() {
    }

    /**
     * The frame tab's icon. It is assigned in onCreate after the handlers that use it, and
     * clearToolHighlights resets it along with the other tab icons.
     */
    public ImageView frame_icon;

    // Method to show the dialog box
    public void showWatermarkDialog(final Activity activity) {
        // Shown when isConnected() is false. Both save choices log the download and save; the
        // preview opens once the file is written. The first saves only after the ad closes; the
        // second saves with the watermark visible.
        final Dialog dialog = new Dialog(activity);
        // No title and a transparent window background leave the whole look to R.layout.watermark.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.watermark);

        View first_rel = dialog.findViewById(R.id.first_rel);
        // Save without the watermark: it is hidden before the ad, and SaveImageTask runs only when
        // the ad callback fires, so the capture excludes it.
        first_rel.setOnClickListener(
            v -> {
                watermark_img.setVisibility(View.GONE);
                reportFrameAction(selectedFrameId, frameMethod("_download"));
                AdHelper.showInterstitial(Portrait_Edit.this, () -> {
                    new Portrait_Edit.SaveImageTask().execute();
                    dialog.dismiss();
                });
            });

        View second_rel = dialog.findViewById(R.id.second_rel);
        // Save with the watermark: it is shown just before execute(), and onPreExecute captures
        // FRL synchronously while it is visible. It is then hidden again on screen, but the
        // captured bitmap keeps it.
        second_rel.setOnClickListener(
            v -> {
                watermark_img.setVisibility(View.VISIBLE);
                reportFrameAction(selectedFrameId, frameMethod("_download"));
                new Portrait_Edit.SaveImageTask().execute();

                watermark_img.setVisibility(View.GONE);
                dialog.dismiss();
            });

        View close = dialog.findViewById(R.id.close);
        // Closes the dialog without reporting or saving anything.
        close.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked bitmap goes through BitmapHolder to CropImage, which is
        // started with request 121.
        if (resultCode == Activity.RESULT_OK && requestCode == this.galleryRequestCode) {
            try {
                // If data is null, pickedBitmap keeps the previous pick, because the static field
                // is not reset.
                if (data != null) {
                    try {
                        //Origin image
                        pickedBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                BitmapHolder.bitmap = pickedBitmap;
                Intent cropIntent = new Intent(this, CropImage.class);
                cropIntent.putExtra("position", 0);
                cropIntent.putExtra("type", "edit");
                startActivityForResult(cropIntent, 121);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }if (resultCode == Activity.RESULT_OK && requestCode == 121) {
            try {
                SelectedImageStore.selectedImage = CropImage.croppedBitmap;
                croppedImage.setImageBitmap(SelectedImageStore.selectedImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sticker picker result. The bitmap is downloaded on a background thread and added on the
        // main thread; when loadBitmapFromUrl returns null, no sticker is added and a toast says so.
        if (requestCode == 155) {
            if (resultCode == Activity.RESULT_OK) {
                // Download the chosen sticker and add it to the StickerView
                String stickerUrl = Edit_Images_PhotoSticker.stickerUrl;
                new Thread(() -> {
                    Bitmap sticker = loadBitmapFromUrl(stickerUrl);
                    runOnUiThread(() -> {
                        if (sticker == null) {
                            Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(getResources(),sticker);

                        stickerView.addSticker(new StickerDrawable(drawable));
                    });
                }).start();

            }

        } else if(resultCode == Activity.RESULT_OK && requestCode == 97){
            // Text result: the bitmap left by Text_Activity is added as a sticker.
            addStickerFromText();
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly without calling the superclass, and any error or
        // OutOfMemoryError thrown by finish is dropped.
        try {
            finish();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    @Override
    public void onClick(View view) {
        int view_id = view.getId();
        // Both checks run, but a view id can match at most one of them.
        if (view_id == this.undoBtn.getId()) {
            this.drawView.undoLast();
        }
        if (view_id == this.redoBtn.getId()) {
            this.drawView.redoLast();
        }
    }

    /**
     * Blocking HTTP download; the shown caller runs it on a worker thread. It returns null after
     * an I/O failure, and also when BitmapFactory cannot decode the stream. The connection is
     * closed in both cases.
     */
    public static Bitmap loadBitmapFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }

    // Each button shows its effect as a preview and applies it to the cropped image on click
    public final void setupEffectButtons() {

        // Each thumbnail gets its effect once so it shows a preview; the click then applies the
        // same effect to croppedImage. The views come from the layout, so setContentView must
        // already have run.
        ef1 = findViewById(R.id.ef1);
        EffectFilters.applyEffect1(ef1);
        ef1.setOnClickListener(v -> EffectFilters.applyEffect1(croppedImage));

        ef10 = findViewById(R.id.ef10);
        EffectFilters.applyEffect10(ef10);
        ef10.setOnClickListener(v -> EffectFilters.applyEffect10(croppedImage));

        ef11 = findViewById(R.id.ef11);
        EffectFilters.applyEffect11(ef11);
        ef11.setOnClickListener(v -> EffectFilters.applyEffect11(croppedImage));

        ef12 = findViewById(R.id.ef12);
        EffectFilters.applyEffect12(ef12);
        ef12.setOnClickListener(v -> EffectFilters.applyEffect12(croppedImage));

        ef13 = findViewById(R.id.ef13);
        EffectFilters.applyEffect13(ef13);
        ef13.setOnClickListener(v -> EffectFilters.applyEffect13(croppedImage));

        ef14 = findViewById(R.id.ef14);
        EffectFilters.applyEffect14(ef14);
        ef14.setOnClickListener(v -> EffectFilters.applyEffect14(croppedImage));

        ef15 = findViewById(R.id.ef15);
        EffectFilters.applyEffect15(ef15);
        ef15.setOnClickListener(v -> EffectFilters.applyEffect15(croppedImage));

        ef16 = findViewById(R.id.ef16);
        EffectFilters.applyEffect16(ef16);
        ef16.setOnClickListener(v -> EffectFilters.applyEffect16(croppedImage));

        ef17 = findViewById(R.id.ef17);
        EffectFilters.applyEffect17(ef17);
        ef17.setOnClickListener(v -> EffectFilters.applyEffect17(croppedImage));

        ef18 = findViewById(R.id.ef18);
        EffectFilters.applyEffect18(ef18);
        ef18.setOnClickListener(v -> EffectFilters.applyEffect18(croppedImage));

        ef19 = findViewById(R.id.ef19);
        EffectFilters.applyEffect19(ef19);
        ef19.setOnClickListener(v -> EffectFilters.applyEffect19(croppedImage));

        ef2 = findViewById(R.id.ef2);
        EffectFilters.applyEffect2(ef2);
        ef2.setOnClickListener(v -> EffectFilters.applyEffect2(croppedImage));

        ef20 = findViewById(R.id.ef20);
        EffectFilters.applyEffect20(ef20);
        ef20.setOnClickListener(v -> EffectFilters.applyEffect20(croppedImage));

        ef21 = findViewById(R.id.ef21);
        EffectFilters.applyEffect21(ef21);
        ef21.setOnClickListener(v -> EffectFilters.applyEffect21(croppedImage));

        ef22 = findViewById(R.id.ef22);
        EffectFilters.applyEffect22(ef22);
        ef22.setOnClickListener(v -> EffectFilters.applyEffect22(croppedImage));

        ef3 = findViewById(R.id.ef3);
        EffectFilters.applyEffect3(ef3);
        ef3.setOnClickListener(v -> EffectFilters.applyEffect3(croppedImage));

        ef4 = findViewById(R.id.ef4);
        EffectFilters.applyEffect4(ef4);
        ef4.setOnClickListener(v -> EffectFilters.applyEffect4(croppedImage));

        ef5 = findViewById(R.id.ef5);
        EffectFilters.applyEffect5(ef5);
        ef5.setOnClickListener(v -> EffectFilters.applyEffect5(croppedImage));

        ef6 = findViewById(R.id.ef6);
        EffectFilters.applyEffect6(ef6);
        ef6.setOnClickListener(v -> EffectFilters.applyEffect6(croppedImage));

        ef7 = findViewById(R.id.ef7);
        EffectFilters.applyEffect7(ef7);
        ef7.setOnClickListener(v -> EffectFilters.applyEffect7(croppedImage));

        ef8 = findViewById(R.id.ef8);
        EffectFilters.applyEffect8(ef8);
        ef8.setOnClickListener(v -> EffectFilters.applyEffect8(croppedImage));

        ef9 = findViewById(R.id.ef9);
        EffectFilters.applyEffect9(ef9);
        ef9.setOnClickListener(v -> EffectFilters.applyEffect9(croppedImage));

        // Works the same way with applyEffectOriginal.
        ef_original = findViewById(R.id.ef_original);
        EffectFilters.applyEffectOriginal(ef_original);
        ef_original.setOnClickListener(v -> EffectFilters.applyEffectOriginal(croppedImage));
    }

    /**
     * Resets the eight tab icons and labels to their unselected drawables and the iconbg colour.
     * It reads frame_icon and the label views, so it works only after onCreate has assigned them;
     * the tab handlers call it from clicks, after that point.
     */
    public final void clearToolHighlights() {
        img_gallary.setImageResource(R.drawable.gallery);
        txt_galary.setTextColor(getResources().getColor(R.color.iconbg));
        txt_filter.setTextColor(getResources().getColor(R.color.iconbg));
        img_filter.setImageResource(R.drawable.filter);
        btn_blur.setImageResource(R.drawable.blur1);
        txt_blur.setTextColor(getResources().getColor(R.color.iconbg));
        txt_draw.setTextColor(getResources().getColor(R.color.iconbg));
        img_draw_line.setImageResource(R.drawable.draw);
        txt_sticker.setTextColor(getResources().getColor(R.color.iconbg));
        img_sticker.setImageResource(R.drawable.sticker1);
        txt_text.setTextColor(getResources().getColor(R.color.iconbg));
        img_text_line.setImageResource(R.drawable.text);
        filp_text.setTextColor(getResources().getColor(R.color.iconbg));
        img_flip_line.setImageResource(R.drawable.flip);
        frame_icon.setImageResource(R.drawable.frame);
        frameLabel.setTextColor(getResources().getColor(R.color.iconbg));
    }

    /**
     * The dialog shows the frame's preview image. A tap on it goes to FramePreviewClickListener,
     * which shows an interstitial; when that closes, AdDismissedHandler loads the full image at
     * the same position into frameImage and dismisses this dialog. The cancel button only closes
     * the dialog.
     */
    public final void showFramePreviewDialog(Activity activity, int position, String imageUrl) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_portrait);

        ImageView adImage = dialog.findViewById(R.id.adimshow);
        RelativeLayout showIm = dialog.findViewById(R.id.showim);
        ImageView cancleDialog = dialog.findViewById(R.id.cancle_dialog);

        Glide.with(activity)
                .load(frameList.get(position).getPreviewUrl())
                .placeholder(R.drawable.portrait_place).into(adImage);

        showIm.setOnClickListener(new FramePreviewClickListener(this, position, dialog));

        cancleDialog.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    // frame show
    public final void loadFrames(String actionName) {
        // Fetches page pageNumber of frames for categoryId and appends it to frameList. Without a
        // connection, nothing is requested and the list is hidden unless it holds frames.
        if (frameApi.isNetworkConnected()) {
            FrameListTask task = new FrameListTask(new FrameLoadListener() {
                @Override
                public void onStart() {
                    // Only the first page hides the strip and shows the spinner; later pages load
                    // behind the visible strip.
                    if (frameList.size() == 0) {
                        frameList.clear();
                        frame_recyclerview.setVisibility(View.GONE);
                        pb.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResult(String status, String responseCode, String message, ArrayList<FrameItem> items, int itemCount) {
                    // Only status "1" is read further. Within it, responseCode -2 shows the
                    // message as an error, -1 as unauthorised access, and anything else carries
                    // items. Any other status hides the list unless it holds frames.
                    if (status.equals("1")) {
                        if (responseCode.equals("-1") || responseCode.equals("-2")) {

                            if (responseCode.equals("-2")) {
                                frameApi.showErrorDialog(message);
                            } else {
                                frameApi.showAlertDialog(getString(R.string.error_unauth_access), message);
                            }

                        } else {

                            if (items.size() == 0) {
                                // The assignment sets noMoreFrames and also passes true, so the
                                // strip stays visible if earlier pages filled it.
                                setFrameListVisible(noMoreFrames = true, "Not Found");
                            } else {
                                // New items go to both lists, and pageNumber advances only here.
                                allFrames.addAll(items);
                                for (int i = 0; i < items.size(); i++) {
                                    frameList.add(items.get(i));
                                }
                                Log.e("#walllll", frameList.size() + "");
                                pageNumber++;
                                refreshFrameList();
                            }

                        }
                    } else {
                        setFrameListVisible(false, getString(R.string.err_server));
                    }
                    // The spinner is hidden after every response, whatever its status.
                    pb.setVisibility(View.GONE);
                }
            },frameApi.buildRequest(
                    actionName,
                    pageNumber, "", "", "", categoryId, "", "", "", "", "",
                    "", "", "", "",
                    RecyclerHelper.SessionHolder.getSessionId(),
                    "",
                    null));
            task.execute();
        } else {
            // With no connection the same visibility rule applies, and no task is created.
            setFrameListVisible(false, getString(R.string.err_internet_not_conn));
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that a frame was viewed. It does nothing when the list is empty, the item has no id,
     * or there is no network. For a response code other than -1 or -2, the cached count is read
     * with Integer.parseInt and incremented, so "41" becomes "42".
     */
    public final void viewFrame(int position, String actionName) {
        try {
            if (frameList.size() != 0 && frameList.get(position).getId() != null) {
                Log.e("#view_frm", frameList.get(position).getId());
                if (frameApi.isNetworkConnected()) {
                    FrameListTask task = new FrameListTask(new FrameLoadListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(String status, String responseCode, String message, ArrayList<FrameItem> items, int itemCount) {
                            if (status.equals("1")) {
                                Log.e("#view_success", status);
                                if (responseCode.equals("-1") || responseCode.equals("-2")) {
                                    if (responseCode.equals("-2")) {
                                        frameApi.showErrorDialog(message);
                                    } else {
                                        frameApi.showAlertDialog(getString(R.string.error_unauth_access), message);
                                    }
                                } else {
                                    int views_val = Integer.parseInt(frameList.get(position).getViewCount());
                                    frameList.get(position)
                                            .setViewCount(String.valueOf(views_val + 1));
                                }


                            }
                        }
                    },frameApi.buildRequest(
                            actionName,
                            0, frameList.get(position).getId(), "", "", "", "", "", "", "", "",
                            "", "", "", "",
                            RecyclerHelper.SessionHolder.getSessionId(),
                            "",
                            null));
                    task.execute();
                }
            }
        } catch (Exception e) {
            Log.e("#view_exppp", e.getMessage());
            e.printStackTrace();
        }
    }

    // reports a frame action to the server
    public final void reportFrameAction(String frameId, String action) {
        try {
            Log.e("#iddd_gret", frameId);
            if (frameApi.isNetworkConnected()) {
                FrameListTask viewTask = new FrameListTask(new FrameLoadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult(String status, String code, String message,ArrayList<FrameItem> items,int limit) {

                    }
                }, frameApi.buildRequest(action, 0, frameId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null));
                viewTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshFrameList() {
        // First page: a new FrameAdapter over frameList and allFrames is set on the strip. After a
        // scroll-triggered load the existing adapter is only notified. The strip is then shown if
        // frameList has items.
        if (!loadingMore) {
            Log.e("#walllll111212", frameList.size() + "");
            try {
                adapter = new FrameAdapter(Portrait_Edit.this,false, frameList, allFrames);
                // Set the RecyclerView to use this adapter
                frame_recyclerview.setAdapter(adapter);
            } catch (Exception e) {
                Log.e("#Exception",e+"");
            }


        } else {
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        setFrameListVisible(true, "Not Found");
    }

    /**
     * Shows the frame list when status is true and it has items; it is hidden when it has none.
     */
    public final void setFrameListVisible(Boolean status, String responseMessage) {
        // When status is false and the list already has items, the visibility is left alone. For
        // example, an error on page 3 keeps the first two pages on screen.
        if (status && frameList.size() > 0) {
            frame_recyclerview.setVisibility(View.VISIBLE);
        } else if (frameList.size() == 0) {
            frame_recyclerview.setVisibility(View.GONE);
        }
    }

    // saves the edited layout as a JPEG in the Downloads folder
    public class SaveImageTask extends AsyncTask<File, String, File> {


        /**
         * The layout is captured in onPreExecute on the UI thread. The file is written in
         * doInBackground (null when that fails), and onPostExecute tells the media scanner about
         * it and opens the preview, or shows an error toast.
         */
        @Override
        public File doInBackground(File... strings) {
            // Reads the drawing cache built in onPreExecute; onPostExecute disables it again.
            Bitmap b = FRL.getDrawingCache();

            // The folder sits under the public Downloads directory and is named after the app_name
            // string.
            String savePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).toString()
                    + File.separator
                    + getResources().getString(R.string.app_name);
            // The name is a timestamp with one-second resolution, plus a .jpg extension.
            String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile = new File(savePath, imageName + ".jpg");

            File dir = new File(savePath);

            if (!dir.exists()) {
                // mkdir creates only this last folder level.
                dir.mkdir();
            }
            // On a write failure (or no capture) the path is not recorded and null is returned.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                // Quality 100 is the highest JPEG quality setting.
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                return null;
            }
            // The path is recorded only after a successful write.
            SharedImageHolder.savedImagePath = imageFile.getAbsolutePath();
            return imageFile;
        }

        @Override
        public void onPostExecute(File imageFile) {
            // Drops the capture. Once the file is written, asks the media scanner to index the
            // new JPEG so galleries list it, then opens the preview.
            FRL.setDrawingCacheEnabled(false);
            if (imageFile == null) {
                Toast.makeText(Portrait_Edit.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(Portrait_Edit.this,
                    new String[]{imageFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
            startActivity(new Intent(Portrait_Edit.this, LAYOUT_PreviewActivity.class));
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread inside execute(), so the capture reflects the views as they
            // are at that call, including the watermark state set just before it.
            FRL.buildDrawingCache();
        }
    }

    /// sticker add method

    public final void addStickerFromText() {
        // Wraps the static bitmap left by Text_Activity and adds it to the sticker view as a new
        // sticker.
        BitmapDrawable drawable = new BitmapDrawable(Text_Activity.finalBitmap);

        // Add the DrawableSticker to the StickerView
        stickerView.addSticker(new StickerDrawable(drawable));
    }

    /**
     * Blurs a copy of the input with RenderScript's intrinsic Gaussian blur and returns the new
     * bitmap, leaving the input unchanged.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, float radius) {
        Bitmap outBitmap = null;

        // Check if radius is valid
        if (radius <= 0) {
            // The intrinsic accepts only radii above 0 and up to 25, so the radius is clamped: 0
            // becomes 0.1 and 30 becomes 25.
            radius = 0.1f;
        } else if (radius > 25) {
            radius = 25f;
        }

        // Create a new Bitmap with the same dimensions as the input bitmap
        outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a RenderScript instance
        RenderScript rs = RenderScript.create(this);

        // Create input and output allocations
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Log.e("#Ecv", String.valueOf(bitmap));
        // The output has the input's size in ARGB_8888, the pixel layout that the U8_4 element
        // describes.
        Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        Log.e("#ff", String.valueOf(outBitmap));

        // Create the ScriptIntrinsicBlur instance and set its parameters
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        Log.e("#aaa", String.valueOf(input));
        script.setRadius(radius);
        Log.e("#bbb", String.valueOf(radius));

        // Execute the script
        script.forEach(output);

        // Copy the output allocation to the output bitmap
        output.copyTo(outBitmap);

        // Release resources
        rs.destroy();

        // A RenderScript context is created and destroyed on every call, which means once per blur
        // slider change.
        return outBitmap;
    }

    /**
     * Turns touches on a RecyclerView into item taps and long presses by finding the child view
     * under the touch point and passing its adapter position to the callback.
     */
    public static class GestureItemListener implements RecyclerView.OnItemTouchListener {
        public GestureDetector gestureDetector;
        public ItemClickCallback itemCallback;

        public GestureItemListener(Context context, final RecyclerView recyclerView, final ItemClickCallback callback) {
            this.itemCallback = callback;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported straight from the detector, and only when a child
                    // lies under the press.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && callback != null) {
                        callback.onItemLongPress(child, recyclerView.getChildAdapterPosition(child));
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a tap, which is when onInterceptTouchEvent reports the click.
                    return true;
                }
            });
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());

            // Every touch event is fed to the detector here, but a click is reported only when
            // there is a child under the touch and the detector reports a completed tap.
            if (childView != null && itemCallback != null && gestureDetector.onTouchEvent(e)) {
                itemCallback.onItemClick(childView, view.getChildAdapterPosition(childView));
            }

            // Never intercepts, so the RecyclerView still receives the events and can scroll.
            return false;
        }

        public interface ItemClickCallback {
            void onItemLongPress(View view, int position);

            void onItemClick(View view, int position);
        }
    }

}
