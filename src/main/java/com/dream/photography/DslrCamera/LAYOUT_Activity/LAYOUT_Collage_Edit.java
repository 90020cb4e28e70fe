/*
 * Lets the user edit a collage picture held in SharedImageHolder.bitmap and then save it. Four
 * tabs switch the screen between a row of filter thumbnails, a sticker picker, a text editor and
 * freehand drawing. Stickers and text come back through onActivityResult and static fields on the
 * screens that made them, and are added to the shared stickerView. The next button locks the
 * stickers and has SaveBitmapTask capture mainLayout to a JPEG and record its path. It then opens
 * the preview screen, either straight away when NetworkChecker.isConnected() is true or through
 * showWatermarkDialog otherwise. onCreate binds views before it wires handlers, because those
 * handlers read the bound fields.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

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
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.CreateSticker.Custom_StickerView;
import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;
import com.rm.freedrawview.FreeDrawView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ActivityConfigurator;
import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ColorAdapter2;
import androidx.core.content.ContextCompat;
import unnamed.EffectFilters;
import unnamed.NetworkChecker;
import unnamed.PathRedoUndoCountChangeListener;
import unnamed.PathDrawnListener;
import unnamed.SharedImageHolder;
import unnamed.StickerDrawable;
import unnamed.StickerItem;

public class LAYOUT_Collage_Edit extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        PathDrawnListener, PathRedoUndoCountChangeListener, View.OnClickListener {

    // Colours offered for drawing
    public static int[] colorPalette = {R.color.white,
            R.color.cat31, R.color.cat32,
            R.color.black, R.color.cat21,
            R.color.cat23, R.color.cat22,
            R.color.cat1, R.color.cat2,
            R.color.cat3, R.color.cat4,
            R.color.cat5, R.color.cat6,
            R.color.cat7, R.color.cat8,
            R.color.cat9, R.color.cat10,
            R.color.cat11, R.color.cat12,
            R.color.cat13, R.color.cat14,
            R.color.cat15, R.color.cat16,
            R.color.cat17, R.color.cat18,
            R.color.cat19, R.color.cat20,
            R.color.cat24, R.color.cat25,
            R.color.cat26, R.color.cat27,
            R.color.cat28, R.color.cat29,
            R.color.cat30};

    // ── Tab buttons ───────────────────────────────────────────────────────────
    public LinearLayout filterTab;
    public LinearLayout stickerTab;
    public LinearLayout textTab;
    public LinearLayout drawTab;

    // ── Tab icons and labels ──────────────────────────────────────────────────
    public ImageView filterIcon;
    public ImageView stickerIcon;
    public ImageView textIcon;
    public ImageView drawIcon;

    public TextView filterLabel;
    public TextView stickerLabel;
    public TextView textLabel;
    public TextView drawLabel;

    // ── Special layouts ───────────────────────────────────────────────────────
    public LinearLayout filterPanel;
    public LinearLayout undoRedoLayout;
    public RelativeLayout sideView;

    // ── Sticker view ──────────────────────────────────────────────────────────
    public static Custom_StickerView stickerView;

    public Spinner fontSpinner;
    public EditText textInput;
    public TextView previewText, captionText;
    public RecyclerView colorRecycler;
    public RecyclerView drawColorRecycler;
    public RecyclerView fontSizeRecycler;

    public RelativeLayout mainLayout;
    public ImageView previewImage;
    public ImageView backButton;

    public ImageView originalEffectButton;
    public ImageView effectButton1;
    public ImageView effectButton2;
    public ImageView effectButton3;
    public ImageView effectButton4;
    public ImageView effectButton5;
    public ImageView effectButton6;
    public ImageView effectButton7;
    public ImageView effectButton8;
    public ImageView effectButton9;
    public ImageView effectButton10;
    public ImageView effectButton11;
    public ImageView effectButton12;
    public ImageView effectButton13;
    public ImageView effectButton14;
    public ImageView effectButton15;
    public ImageView effectButton16;
    public ImageView effectButton17;
    public ImageView effectButton18;
    public ImageView effectButton19;
    public ImageView effectButton20;
    public ImageView effectButton21;
    public ImageView effectButton22;

    public ImageView stickerMultipleButton;

    public ImageView nextButton;
    /**
     * Static, and set only in onCreate. The next button and both dialog options set its visibility
     * just before a save starts, so the capture reflects the choice made last.
     */
    public static RelativeLayout watermarkLayout;

    public String caption = "";

    public FreeDrawView drawView;
    public SeekBar thicknessSlider;
    public ImageView undoButton, redoButton;

    /**
     * Opens the URL and decodes the body. Returns null when the connection or read throws
     * IOException, and also when the stream does not decode to an image. Blocking: call it off
     * the main thread.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        HttpURLConnection httpConnection = null;
        try {
            httpConnection = (HttpURLConnection) new URL(url).openConnection();
            httpConnection.setDoInput(true);
            httpConnection.connect();

            // Try-with-resources closes the stream before the finally block disconnects. The
            // disconnect runs whether decoding succeeded or an IOException was thrown.
            try (InputStream inputStream = httpConnection.getInputStream()) {
                bm = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return bm;
    }

    /**
     * Offers two ways to save. The first option hides the watermark before saving. The second
     * shows it before saving. Both open the preview screen once the picture is written.
     */
    public void showWatermarkDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.watermark);

        View first = dialog.findViewById(R.id.first_rel);
        View second = dialog.findViewById(R.id.second_rel);
        View cancel = dialog.findViewById(R.id.close);

        // Dismissing happens inside the save callback, so the dialog stays on screen while the
        // file is written. A second tap before then starts a second save.
        first.setOnClickListener(v -> {
            watermarkLayout.setVisibility(View.GONE);
            // The preview only opens, and the dialog only closes, once the picture is written and
            // the interstitial callback runs.
            new SaveBitmapTask(() -> AdHelper.showInterstitial(this, () -> {
                Intent intent = new Intent(LAYOUT_Collage_Edit.this, LAYOUT_PreviewActivity.class);
                startActivity(intent);
                dialog.dismiss();
            })).execute();
        });
        second.setOnClickListener(v -> {
            watermarkLayout.setVisibility(View.VISIBLE);
            // This option skips the interstitial and opens the preview as soon as the file is
            // saved.
            new SaveBitmapTask(() -> {
                Intent intent = new Intent(LAYOUT_Collage_Edit.this, LAYOUT_PreviewActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }).execute();
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Binds each effect button in two steps. First it applies the effect to the button itself, so
     * the button shows a thumbnail of that look. Then a click applies the same effect to
     * previewImage. The handlers read previewImage only when clicked, so it is fine that onCreate
     * calls this before bindViews assigns that field. The order of the calls does not matter,
     * since each button is independent.
     */
    public final void bindEffectButtons() {
        effectButton1 = findViewById(R.id.ef1);
        EffectFilters.applyEffect1(effectButton1);
        effectButton1.setOnClickListener(v -> EffectFilters.applyEffect1(previewImage));

        effectButton10 = findViewById(R.id.ef10);
        EffectFilters.applyEffect10(effectButton10);
        effectButton10.setOnClickListener(v -> EffectFilters.applyEffect10(previewImage));

        effectButton11 = findViewById(R.id.ef11);
        EffectFilters.applyEffect11(effectButton11);
        effectButton11.setOnClickListener(v -> EffectFilters.applyEffect11(previewImage));

        effectButton12 = findViewById(R.id.ef12);
        EffectFilters.applyEffect12(effectButton12);
        effectButton12.setOnClickListener(v -> EffectFilters.applyEffect12(previewImage));

        effectButton13 = findViewById(R.id.ef13);
        EffectFilters.applyEffect13(effectButton13);
        effectButton13.setOnClickListener(v -> EffectFilters.applyEffect13(previewImage));

        effectButton14 = findViewById(R.id.ef14);
        EffectFilters.applyEffect14(effectButton14);
        effectButton14.setOnClickListener(v -> EffectFilters.applyEffect14(previewImage));

        effectButton15 = findViewById(R.id.ef15);
        EffectFilters.applyEffect15(effectButton15);
        effectButton15.setOnClickListener(v -> EffectFilters.applyEffect15(previewImage));

        effectButton16 = findViewById(R.id.ef16);
        EffectFilters.applyEffect16(effectButton16);
        effectButton16.setOnClickListener(v -> EffectFilters.applyEffect16(previewImage));

        effectButton17 = findViewById(R.id.ef17);
        EffectFilters.applyEffect17(effectButton17);
        effectButton17.setOnClickListener(v -> EffectFilters.applyEffect17(previewImage));

        effectButton18 = findViewById(R.id.ef18);
        EffectFilters.applyEffect18(effectButton18);
        effectButton18.setOnClickListener(v -> EffectFilters.applyEffect18(previewImage));

        effectButton19 = findViewById(R.id.ef19);
        EffectFilters.applyEffect19(effectButton19);
        effectButton19.setOnClickListener(v -> EffectFilters.applyEffect19(previewImage));

        effectButton2 = findViewById(R.id.ef2);
        EffectFilters.applyEffect2(effectButton2);
        effectButton2.setOnClickListener(v -> EffectFilters.applyEffect2(previewImage));

        effectButton20 = findViewById(R.id.ef20);
        EffectFilters.applyEffect20(effectButton20);
        effectButton20.setOnClickListener(v -> EffectFilters.applyEffect20(previewImage));

        effectButton21 = findViewById(R.id.ef21);
        EffectFilters.applyEffect21(effectButton21);
        effectButton21.setOnClickListener(v -> EffectFilters.applyEffect21(previewImage));

        effectButton22 = findViewById(R.id.ef22);
        EffectFilters.applyEffect22(effectButton22);
        effectButton22.setOnClickListener(v -> EffectFilters.applyEffect22(previewImage));

        effectButton3 = findViewById(R.id.ef3);
        EffectFilters.applyEffect3(effectButton3);
        effectButton3.setOnClickListener(v -> EffectFilters.applyEffect3(previewImage));

        effectButton4 = findViewById(R.id.ef4);
        EffectFilters.applyEffect4(effectButton4);
        effectButton4.setOnClickListener(v -> EffectFilters.applyEffect4(previewImage));

        effectButton5 = findViewById(R.id.ef5);
        EffectFilters.applyEffect5(effectButton5);
        effectButton5.setOnClickListener(v -> EffectFilters.applyEffect5(previewImage));

        effectButton6 = findViewById(R.id.ef6);
        EffectFilters.applyEffect6(effectButton6);
        effectButton6.setOnClickListener(v -> EffectFilters.applyEffect6(previewImage));

        effectButton7 = findViewById(R.id.ef7);
        EffectFilters.applyEffect7(effectButton7);
        effectButton7.setOnClickListener(v -> EffectFilters.applyEffect7(previewImage));

        effectButton8 = findViewById(R.id.ef8);
        EffectFilters.applyEffect8(effectButton8);
        effectButton8.setOnClickListener(v -> EffectFilters.applyEffect8(previewImage));

        effectButton9 = findViewById(R.id.ef9);
        EffectFilters.applyEffect9(effectButton9);
        effectButton9.setOnClickListener(v -> EffectFilters.applyEffect9(previewImage));

        // The original button goes through EffectFilters like the numbered effects, so it can
        // reset a filter someone already picked.
        originalEffectButton = findViewById(R.id.ef_original);
        EffectFilters.applyEffectOriginal(originalEffectButton);
        originalEffectButton.setOnClickListener(v -> EffectFilters.applyEffectOriginal(previewImage));
    }

    /**
     * Puts all four tabs back to their unfilled icon and the iconbg colour. Each tab's click
     * handler calls this first and then highlights only itself, so exactly one tab looks selected
     * after any tab click.
     */
    public final void resetTabIcons() {
        filterIcon.setImageResource(R.drawable.filter);
        filterLabel.setTextColor(getResources().getColor(R.color.iconbg));
        stickerLabel.setTextColor(getResources().getColor(R.color.iconbg));
        stickerIcon.setImageResource(R.drawable.sticker1);
        textIcon.setImageResource(R.drawable.text);
        textLabel.setTextColor(getResources().getColor(R.color.iconbg));
        drawLabel.setTextColor(getResources().getColor(R.color.iconbg));
        drawIcon.setImageResource(R.drawable.draw);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 155 is the request code the sticker tab starts Edit_Sticker_Activity with. Results that
        // are not RESULT_OK, such as a cancelled picker, add nothing.
        if (requestCode == 155 && resultCode == RESULT_OK) {
            // The sticker URL is read from a static field on Edit_Images_PhotoSticker rather than
            // from the result Intent. It is downloaded off the main thread and added on it.
            String url = Edit_Images_PhotoSticker.stickerUrl;
            new Thread(() -> {
                Bitmap bm = downloadBitmap(url);
                runOnUiThread(() -> {
                    // The check runs on the UI thread, so the toast and the sticker view are
                    // touched only from there.
                    if (bm == null) {
                        Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BitmapDrawable bmp = new BitmapDrawable(getResources(), bm);
                    Log.e("#bitmapdrawable", String.valueOf(bmp));
                    stickerView.addSticker(new StickerDrawable(bmp));
                });
            }).start();
        } else if (resultCode == RESULT_OK && requestCode == 97) {
            // 97 is the request code the text tab uses when it starts Text_Activity.
            applyTextBitmap();
        }
    }

    /**
     * Reads the finished text image from the static Text_Activity.finalBitmap rather than from the
     * result Intent, wraps it as a drawable and adds it as one more sticker. It depends on
     * Text_Activity setting that field before it returns RESULT_OK.
     */
    public void applyTextBitmap() {
        BitmapDrawable bmp = new BitmapDrawable(Text_Activity.finalBitmap);
        StickerDrawable stickerDrawable = new StickerDrawable(bmp);
        stickerView.addSticker(stickerDrawable);
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Both checks compare view IDs, so the listener only handles the two buttons that onCreate
        // registers it on.
        if (v.getId() == undoButton.getId()) {
            drawView.undoLast();
        }
        if (v.getId() == redoButton.getId()) {
            drawView.redoLast();
        }
    }

    /**
     * The four PathDrawnListener and PathRedoUndoCountChangeListener callbacks only satisfy the
     * interfaces. Undo and redo counts are not shown anywhere.
     */
    @Override
    public void onPathStart() {
    }

    @Override
    public void onNewPathDrawn() {
    }

    @Override
    public void onRedoCountChanged(int redoCount) {
    }

    @Override
    public void onUndoCountChanged(int undoCount) {
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so its settings take effect before the base activity sets up.
        ActivityConfigurator.apply(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // requestWindowFeature must come before setContentView, or Android throws. That is why the
        // window flags and feature are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_collage_edit);
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }

        // Both binders must run before the next line, because previewImage is assigned in
        // bindViews.
        bindEffectButtons();
        bindViews();
        // Shows the collage handed over through the static holder. If that bitmap is null, the
        // preview stays empty.
        previewImage.setImageBitmap(SharedImageHolder.bitmap);

        undoRedoLayout = findViewById(R.id.layout_un_rd);
        captionText = findViewById(R.id.txt_lyt);

        // ── FreeDrawView setup ────────────────────────────────────────────────
        drawView = findViewById(R.id.free_draw_view);
        drawView.setOnPathDrawnListener(this);
        // Registering this activity for both listener types matches the interfaces it implements.
        // The callbacks themselves do nothing.
        drawView.setPathRedoUndoCountChangeListener(this);
        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);


        watermarkLayout = findViewById(R.id.addwatermark);
        sideView = findViewById(R.id.side_view);

        thicknessSlider = findViewById(R.id.slider_thickness);
        // The listener is detached while the range and start value are set, so onProgressChanged
        // does not fire during setup and change the paint width.
        thicknessSlider.setOnSeekBarChangeListener(null);
        thicknessSlider.setMax(32);
        // Inverts the mapping in onProgressChanged, where width = progress * 2 + 15. A default
        // width of 25 px gives (25 - 15) / 2 = 5, and progress 5 maps back to 25. Integer division
        // drops odd remainders, so 26 also gives 5.
        int initialProgress = (int) ((drawView.getPaintWidth() - 15) / 2);
        thicknessSlider.setProgress(initialProgress);
        thicknessSlider.setOnSeekBarChangeListener(this);

        // ── Draw colour recycler ──────────────────────────────────────────────
        drawColorRecycler = findViewById(R.id.color_recycler_draw);
        drawColorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        ColorAdapter2 colorAdapter = new ColorAdapter2(colorPalette, this);
        drawColorRecycler.setAdapter(colorAdapter);
        // Taps are caught by RecyclerItemTouchListener instead of the adapter. The position is
        // used as an index into colorPalette.
        drawColorRecycler.addOnItemTouchListener(
                new RecyclerItemTouchListener(this, drawColorRecycler, new RecyclerItemTouchListener.ItemClickCallback() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onItemClick(View view, int position) {
                        // colorPalette holds colour resource IDs, not ARGB values, so each tap
                        // resolves one through ContextCompat. This depends on ColorAdapter2
                        // showing the same array in the same order.
                        int pickedColor = ContextCompat.getColor(getApplicationContext(), colorPalette[position]);
                        drawView.setPaintColor(pickedColor);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );

        // ── Tab wiring ────────────────────────────────────────────────────────
        filterTab = findViewById(R.id.line_filter);
        stickerTab = findViewById(R.id.line_sticker);
        textTab = findViewById(R.id.line_text);
        drawTab = findViewById(R.id.line_draw);

        // Filter tab — show filter special layout, hide all others
        filterTab.setOnClickListener(v -> {
            resetTabIcons();
            captionText.setText("Filter");
            captionText.setVisibility(View.VISIBLE);
            undoRedoLayout.setVisibility(View.GONE);
            sideView.setVisibility(View.GONE);
            filterPanel.setVisibility(View.VISIBLE);
            drawView.setEnabled(false);
            filterIcon.setImageResource(R.drawable.filter_fill);
            filterLabel.setTextColor(getResources().getColor(R.color.tint));
        });

        // Sticker tab — hide the other panels and open the sticker picker
        stickerTab.setOnClickListener(v -> {
            resetTabIcons();
            captionText.setVisibility(View.VISIBLE);
            captionText.setText("Sticker");
            filterPanel.setVisibility(View.GONE);
            sideView.setVisibility(View.GONE);
            drawView.setEnabled(false);
            undoRedoLayout.setVisibility(View.GONE);
            stickerLabel.setTextColor(getResources().getColor(R.color.tint));
            stickerIcon.setImageResource(R.drawable.sticker_fill);
            // The interstitial helper runs the lambda afterwards, and only then is the picker
            // opened with request code 155, which onActivityResult matches.
            AdHelper.showInterstitial(this, () -> startActivityForResult(new Intent(getApplicationContext(), Edit_Sticker_Activity.class), 155));
        });
        // Text tab — hide the other panels and open the text editor
        textTab.setOnClickListener(v -> {
            resetTabIcons();
            captionText.setVisibility(View.VISIBLE);
            captionText.setText("Text");
            filterPanel.setVisibility(View.GONE);
            sideView.setVisibility(View.GONE);
            drawView.setEnabled(false);
            undoRedoLayout.setVisibility(View.GONE);
            textIcon.setImageResource(R.drawable.text_fill);
            textLabel.setTextColor(getResources().getColor(R.color.tint));
            // Opens the text editor with request code 97 once the interstitial callback runs, and
            // its result goes to applyTextBitmap.
            AdHelper.showInterstitial(this, () -> startActivityForResult(new Intent(getApplicationContext(), Text_Activity.class), 97));
        });

        // Draw tab — enable the drawing canvas and its controls
        drawTab.setOnClickListener(v -> {
            resetTabIcons();
            captionText.setVisibility(View.GONE);
            sideView.setVisibility(View.VISIBLE);
            drawView.setEnabled(true);
            drawView.setVisibility(View.VISIBLE);
            undoRedoLayout.setVisibility(View.VISIBLE);
            filterPanel.setVisibility(View.GONE);
            drawLabel.setTextColor(getResources().getColor(R.color.tint));
            drawIcon.setImageResource(R.drawable.draw_fill);
        });
    }

    public final void bindViews() {
        fontSizeRecycler = findViewById(R.id.recyclerfontsize);
        textInput = findViewById(R.id.edittext);
        previewText = findViewById(R.id.tv);
        colorRecycler = findViewById(R.id.color_recycler);
        fontSpinner = findViewById(R.id.spinnerfnt);
        nextButton = findViewById(R.id.btn_next_prv);
        mainLayout = findViewById(R.id.FRLMain);
        previewImage = findViewById(R.id.imPreview);
        backButton = findViewById(R.id.btnbackMain1);
        stickerMultipleButton = findViewById(R.id.st_multiplre);

        // The on-screen back button and the system back key both end in finish().
        backButton.setOnClickListener(v -> onBackPressed());

        filterIcon = findViewById(R.id.img1);
        stickerIcon = findViewById(R.id.img2);
        textIcon = findViewById(R.id.img3);
        drawIcon = findViewById(R.id.img4);

        filterLabel = findViewById(R.id.txt1);
        stickerLabel = findViewById(R.id.txt2);
        textLabel = findViewById(R.id.txt3);
        drawLabel = findViewById(R.id.txt4);

        filterPanel = findViewById(R.id.open_filter);

        stickerView = findViewById(R.id.stickerview);
        // The next button locks the sticker view before capturing. Tapping the view afterwards
        // unlocks it, so the stickers can be edited again on return.
        stickerView.setOnClickListener(v -> {
            stickerView.setLocked(false);
        });
        stickerView.setBackgroundColor(Color.WHITE);
        // Every StickerView operation callback below is empty, so sticker edits have no side
        // effects in this activity.
        stickerView.setLocked(false);
        stickerView.setOnStickerOperationListener(new Custom_StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem sticker) {
            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {
            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerTouchedDown(StickerItem sticker) {
            }

            @Override
            public void onStickerZoomFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerFlipped(StickerItem sticker) {
            }

            @Override
            public void onStickerDoubleTapped(StickerItem sticker) {
            }

            @Override
            public void onStickerClicked(StickerItem sticker) {
            }
        });
        nextButton.setOnClickListener(v -> {
            // Locked before the save starts, so the capture happens in the locked state.
            stickerView.setLocked(true);
            // The network check decides the path. When connected, the watermark is hidden and the
            // preview opens as soon as the file is saved, with no dialog. When not connected, the
            // user picks in showWatermarkDialog.
            if (NetworkChecker.isConnected()) {
                watermarkLayout.setVisibility(View.GONE);
                new SaveBitmapTask(() -> startActivity(new Intent(LAYOUT_Collage_Edit.this, LAYOUT_PreviewActivity.class))).execute();
            } else {
                showWatermarkDialog(LAYOUT_Collage_Edit.this);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps slider progress 0 to 32 onto a paint width of 15 to 79 px. For example, progress 0
        // gives 15, progress 5 gives 25 and progress 32 gives 2 * 32 + 15 = 79.
        if (seekBar.getId() == thicknessSlider.getId()) {
            int width = (progress * 2) + 15;
            drawView.setPaintWidthPx(width);
        } else {
            // Any other SeekBar that reports here sets the paint alpha to its raw progress. In
            // onCreate, only thicknessSlider registers this listener.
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
     * Turns raw RecyclerView touches into item click and long-click callbacks by feeding them to a
     * GestureDetector. The view is never consumed, so scrolling still works.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;
        public ItemClickCallback itemCallback;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickCallback callback) {
            this.itemCallback = callback;

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a single tap. That is the signal onInterceptTouchEvent waits for
                    // before it fires onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's own callback, not from
                    // onInterceptTouchEvent. A press that starts outside any child gives null and
                    // calls nothing.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && callback != null) {
                        callback.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuit evaluation, the detector only sees events that land on a
            // child while a callback is set. A gesture that starts or ends in a gap between items
            // is not fully tracked.
            if (childView != null && itemCallback != null && gestureDetector.onTouchEvent(e)) {
                itemCallback.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }
            // Always false, so the RecyclerView keeps the touch stream for scrolling and
            // onTouchEvent here is never sent events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        /**
         * Both methods get the child view and its adapter position, which can be
         * RecyclerView.NO_POSITION if the item is being laid out again.
         */
        public interface ItemClickCallback {
            void onItemLongClick(View view, int position);

            void onItemClick(View view, int position);
        }
    }

    /**
     * Captures mainLayout to a JPEG under the app's folder in the public Downloads directory. It
     * records the file's path in SharedImageHolder.savedImagePath and runs onSaved, or shows an
     * error when the file could not be written.
     */
    public class SaveBitmapTask extends AsyncTask<File, String, File> {
        /**
         * Runs on the UI thread in onPostExecute, and only after a successful write.
         */
        public final Runnable onSaved;

        public SaveBitmapTask(Runnable onSaved) {
            this.onSaved = onSaved;
        }

        @Override
        public void onPreExecute() {
            // The cache is built here on the UI thread. doInBackground only reads it, after the
            // view has been drawn into it.
            mainLayout.buildDrawingCache();
        }

        @Override
        public File doInBackground(File... file) {
            // This reads the drawing cache built in onPreExecute, so it captures whatever the
            // screen showed when the save began, including watermarkLayout's visibility.
            Bitmap bitmap = mainLayout.getDrawingCache();
            String extStorageDirectory = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

            String fileDirectory = extStorageDirectory + File.separator + getResources().getString(R.string.app_name) + File.separator;
            // The name is the local time to the second, as eight date digits, an underscore and
            // six time digits. A second save in the same second reuses the name, and
            // FileOutputStream overwrites the earlier file.
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            File extFile = new File(fileDirectory, fileName + ".jpg");

            File directory = new File(fileDirectory);
            if (!directory.exists()) {
                // mkdir creates only the app-named folder itself, not any missing parent. Its
                // return value is not checked, and a failure shows up as an exception when the
                // stream opens, so the method returns null.
                directory.mkdir();
            }

            try (OutputStream outStream = new FileOutputStream(extFile)) {
                // JPEG at quality 100. Any exception from opening, writing or closing the stream
                // means nothing was saved.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
            } catch (Exception ignored) {
                return null;
            }
            // The path is recorded only once the write succeeded.
            SharedImageHolder.savedImagePath = extFile.getAbsolutePath();
            Log.e("#URI", "" + SharedImageHolder.savedImagePath);
            return extFile;
        }


        @Override
        public void onPostExecute(File file) {
            // Runs on both outcomes, so a failed save still turns off the drawing cache before the
            // error toast.
            mainLayout.setDrawingCacheEnabled(false);
            if (file == null) {
                Toast.makeText(LAYOUT_Collage_Edit.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Registers the new file with the media scanner so gallery apps can list it. The
            // completion listener is empty, and onSaved does not wait for the scan.
            MediaScannerConnection.scanFile(LAYOUT_Collage_Edit.this,
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // onSaved runs only on success, so the preview never opens after a failed write. The
            // path in SharedImageHolder is already set by then.
            onSaved.run();
        }
    }
}
