/*
 * Edits the picture left in SharedImageHolder.bitmap and saves it. Filter thumbnails apply
 * EffectFilters effects to the main image view. The blur slider redraws a RenderScript blur of a
 * copy kept in originalBitmap. The draw tab enables a freehand layer, and the sticker and text
 * tabs open other screens whose results are added to a StickerView. The next button captures
 * drawingFrame through its drawing cache in SaveImageTask and writes a JPEG to the public
 * Downloads folder. The pendingAction and watermark choices are set before the task starts, and
 * the task reads them afterwards to decide whether an interstitial comes before the preview
 * screen.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.Edit_Images_PhotoSticker;
import com.dream.photography.DslrCamera.Edit_Sticker_Activity;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Text_Activity;
import com.dream.photography.DslrCamera.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.EffectFilters;
import unnamed.NetworkChecker;
import unnamed.PathRedoUndoCountChangeListener;
import unnamed.PathDrawnListener;
import unnamed.SharedImageHolder;
import unnamed.StickerDrawable;

/**
 * Receives drawing-view callbacks, the thickness slider's changes and the undo and redo clicks
 * through the interfaces it implements. The blur slider and every other button use their own inner
 * listeners.
 */
public class LAYOUT_Filter extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, PathDrawnListener, PathRedoUndoCountChangeListener, View.OnClickListener {
    public TextView filterLabel, textLabel, stickerLabel, drawLabel, blurLabel, galleryLabel, categoryTitleText;
    public ImageView filterIcon, textIcon, stickerIcon, drawIcon, blurIcon, galleryIcon, croppedImage, boldButton, italicButton, openSpinnerButton, underlineButton, fontArrowImage, textChildBackButton, nextTextButton, leftTextButton, centerTextButton, rightTextButton, stickerChildBack, stickerMainBack, stickerMultipleImage, stickerComicsImage, stickerCongratsImage, stickerSupportImage, stickerRetroImage, stickerCatchwordImage, stickerOnomatImage, categoryBackButton, categoryNextButton, redoButton, undoButton, effect1Image, effect10Image, effect11Image, effect12Image, effect13Image, effect14Image, effect15Image, effect16Image, effect17Image, effect18Image, effect19Image, effect2Image, effect20Image, effect21Image, effect22Image, effect3Image, effect4Image, effect5Image, effect6Image, effect7Image, effect8Image, effect9Image, originalEffectImage;
    public SeekBar blurSeekBar, thicknessSlider;
    public LinearLayout filterTab, blurTab, stickerTab, textTab, drawTab, filterPanel, blurPanel, galleryTab, undoRedoLayout;
    public RelativeLayout textLayout, drawPanel, stickerChildLayout, stickerMainLayout;
    /**
     * Unblurred copy made in onCreate. Each blur slider move blurs this copy rather than the image
     * view's current picture, so repeated moves replace the blur instead of stacking it.
     */
    public Bitmap originalBitmap;
    public com.rm.freedrawview.FreeDrawView drawView;
    public StickerView stickerView;
    public EditText textInput;
    public TextView textPreview;
    public RecyclerView fontSizeRecycler, colorRecycler, comicsRecycler, congratsRecycler, supportRecycler, retroRecycler, catchwordRecycler, onomatRecycler;
    public Spinner fontSpinner;
    public FrameLayout drawingFrame;
    /**
     * Static, so the most recently created screen's view is the one all code here changes. Its
     * visibility is set just before each SaveImageTask runs.
     */
    public static RelativeLayout watermarkLayout;
    /**
     * Read in SaveImageTask.onPostExecute, where any value other than 2 opens the preview straight
     * away.
     */
    public int pendingAction = 0; // 2 = show an ad before opening the preview
    /**
     * Offers two ways to save. The first hides the watermark and sets pendingAction to 2 so an
     * interstitial comes before the preview. The second keeps the watermark and sets pendingAction
     * to 0. Closing, or cancelling with back or an outside tap, saves nothing.
     */
    public void showAdDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.watermark);
        Log.e("#ADShow","#ADShow");
        View rel1 = dialog.findViewById(R.id.first_rel);
        rel1.setOnClickListener(v ->
        {watermarkLayout.setVisibility(View.GONE);
            pendingAction = 2; // Watermark hidden, an ad is shown after saving
            // pendingAction is assigned before the task starts because onPostExecute reads it once
            // saving ends.
            new SaveImageTask().execute();
            dialog.dismiss();
        });

        View rel2 = dialog.findViewById(R.id.second_rel);
        rel2.setOnClickListener(v -> {watermarkLayout.setVisibility(View.VISIBLE);
            pendingAction = 0; // Watermark kept, no ad
            new SaveImageTask().execute();
            dialog.dismiss();});

        // Nothing is saved here. The StickerView stays locked, since the next button locked it
        // before opening this dialog.
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Sets up 22 numbered effect thumbnails plus an original one. Each thumbnail first gets its
     * own effect applied, so it previews it. A tap applies the same effect to croppedImage, read
     * at tap time, so the field only has to be set before the first tap.
     */
    public final void bindEffectButtons() {
        this.effect1Image = findViewById(R.id.ef1);
        // The effect is applied to the thumbnail itself here, once at setup, and to the main image
        // only on click.
        EffectFilters.applyEffect1(this.effect1Image);
        this.effect1Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect1(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect10Image = findViewById(R.id.ef10);
        EffectFilters.applyEffect10(this.effect10Image);
        this.effect10Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect10(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect11Image = findViewById(R.id.ef11);
        EffectFilters.applyEffect11(this.effect11Image);
        this.effect11Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect11(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect12Image = findViewById(R.id.ef12);
        EffectFilters.applyEffect12(this.effect12Image);
        this.effect12Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect12(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect13Image = findViewById(R.id.ef13);
        EffectFilters.applyEffect13(this.effect13Image);
        this.effect13Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect13(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect14Image = findViewById(R.id.ef14);
        EffectFilters.applyEffect14(this.effect14Image);
        this.effect14Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect14(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect15Image = findViewById(R.id.ef15);
        EffectFilters.applyEffect15(this.effect15Image);
        this.effect15Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect15(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect16Image = findViewById(R.id.ef16);
        EffectFilters.applyEffect16(this.effect16Image);
        this.effect16Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect16(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect17Image = findViewById(R.id.ef17);
        EffectFilters.applyEffect17(this.effect17Image);
        this.effect17Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect17(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect18Image = findViewById(R.id.ef18);
        EffectFilters.applyEffect18(this.effect18Image);
        this.effect18Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect18(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect19Image = findViewById(R.id.ef19);
        EffectFilters.applyEffect19(this.effect19Image);
        this.effect19Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect19(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect2Image = findViewById(R.id.ef2);
        EffectFilters.applyEffect2(this.effect2Image);
        this.effect2Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect2(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect20Image = findViewById(R.id.ef20);
        EffectFilters.applyEffect20(this.effect20Image);
        this.effect20Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect20(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect21Image = findViewById(R.id.ef21);
        EffectFilters.applyEffect21(this.effect21Image);
        this.effect21Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect21(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect22Image = findViewById(R.id.ef22);
        EffectFilters.applyEffect22(this.effect22Image);
        this.effect22Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect22(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect3Image = findViewById(R.id.ef3);
        EffectFilters.applyEffect3(this.effect3Image);
        this.effect3Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect3(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect4Image = findViewById(R.id.ef4);
        EffectFilters.applyEffect4(this.effect4Image);
        this.effect4Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect4(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect5Image = findViewById(R.id.ef5);
        EffectFilters.applyEffect5(this.effect5Image);
        this.effect5Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect5(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect6Image = findViewById(R.id.ef6);
        EffectFilters.applyEffect6(this.effect6Image);
        this.effect6Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect6(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect7Image = findViewById(R.id.ef7);
        EffectFilters.applyEffect7(this.effect7Image);
        this.effect7Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect7(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect8Image = findViewById(R.id.ef8);
        EffectFilters.applyEffect8(this.effect8Image);
        this.effect8Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect8(LAYOUT_Filter.this.croppedImage);
            }
        });
        this.effect9Image = findViewById(R.id.ef9);
        EffectFilters.applyEffect9(this.effect9Image);
        this.effect9Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffect9(LAYOUT_Filter.this.croppedImage);
            }
        });
        // The original option follows the same pattern as the numbered effects, through
        // EffectFilters.applyEffectOriginal.
        this.originalEffectImage = findViewById(R.id.ef_original);
        EffectFilters.applyEffectOriginal(this.originalEffectImage);
        this.originalEffectImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EffectFilters.applyEffectOriginal(LAYOUT_Filter.this.croppedImage);
            }
        });
    }

    /**
     * Puts all six toolbar tabs back to their unselected icon and the iconbg color. Every tab
     * handler calls this first and then highlights only its own tab, so exactly one tab appears
     * selected.
     */
    public final void resetToolbarIcons() {
        this.galleryIcon.setImageResource(R.drawable.gallery);
        this.galleryLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.filterLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.filterIcon.setImageResource(R.drawable.filter);
        this.blurIcon.setImageResource(R.drawable.blur);
        this.blurLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.drawLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.drawIcon.setImageResource(R.drawable.draw);
        this.stickerLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.stickerIcon.setImageResource(R.drawable.sticker1);
        this.textLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.textIcon.setImageResource(R.drawable.text);
    }

    /**
     * Handles three request codes. Code 1 is a gallery pick that goes on to the crop screen. Code
     * 155 is a sticker URL downloaded and added to the StickerView. Code 97 is a text bitmap added
     * directly. Results with any other code or without RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK && intent.getData() != null) {
            Uri data = intent.getData();
            Log.e("#ppp", "Image Path : " + SharedImageHolder.bitmap);
            if (data != null) {
                Log.e("#qqq", "Image Path : " + SharedImageHolder.bitmap);
                // May be null for providers without a file path; decodePicked receives both the
                // Uri and the path.
                String realPathFromUri = getRealPathFromUri(data);
                // The decoded bitmap is handed to the crop screen through SharedImageHolder.bitmap.
                // Without a path it is read through the Uri; a picture that cannot be read shows
                // an error and the crop screen does not open.
                Bitmap picked = LAYOUT_Photo_Watermark.decodePicked(this, data, realPathFromUri);
                Log.e("#1111", "" + realPathFromUri);
                if (picked == null) {
                    Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedImageHolder.bitmap = picked;
                // Starts the crop screen on top of this one without finishing it.
                startActivity(new Intent(this, LAYOUT_CropActivity.class));
            }
        }
        // A sticker picked in Edit_Sticker_Activity (155) or a text made in Text_Activity (97) is
        // laid on the photo as a sticker, as the frame editors do. The sticker is downloaded off
        // the main thread and added on it.
        if (requestCode == 155 && resultCode == RESULT_OK) {
            // The URL is read on the main thread before the worker starts, so the worker uses the
            // value present when the result arrived.
            String url = Edit_Images_PhotoSticker.stickerUrl;
            new Thread(() -> {
                Bitmap sticker = LAYOUT_Photo_Watermark.loadBitmapFromUrl(url);
                runOnUiThread(() -> {
                    if (sticker == null) {
                        Toast.makeText(this, R.string.image_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Runs on the UI thread, because StickerView is a view and must be changed
                    // there.
                    this.stickerView.addSticker(new StickerDrawable(new BitmapDrawable(getResources(), sticker)));
                });
            }).start();
        } else if (requestCode == 97 && resultCode == RESULT_OK) {
            // Reads the static Text_Activity.finalBitmap at the moment the result arrives.
            this.stickerView.addSticker(new StickerDrawable(new BitmapDrawable(getResources(), Text_Activity.finalBitmap)));
        }
    }

    /**
     * This looks up the file path for a content Uri through its "_data" column. It returns null
     * when the query yields no cursor, no rows or no such column, and closes the cursor.
     */
    public final String getRealPathFromUri(Uri uri) {
        String[] projection = {"_data"};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // A null cursor also shows a short toast before returning null.
            Toast.makeText(this, "Cursor null" + projection, Toast.LENGTH_SHORT).show();
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {
            // A provider that does not expose a "_data" column gives no path.
            int column = cursor.getColumnIndex("_data");
            String path = column == -1 ? null : cursor.getString(column);
            cursor.close();
            return path;
        }
    }

    /**
     * Closes this screen only. Any exception or OutOfMemoryError thrown by finish is swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * croppedImage is loaded from SharedImageHolder.bitmap before bindEffectButtons runs, and the
     * copy into originalBitmap is made only after every listener is attached. The blur slider
     * therefore never works on an unset bitmap.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen is requested before setContentView so the layout is first measured without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_activity_layout_filter);
        // The ad is preloaded only when AppUtils.shouldShowAds allows it.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        this.croppedImage = findViewById(R.id.cropped_img);
        this.croppedImage.setImageBitmap(SharedImageHolder.bitmap);
        bindEffectButtons();
        watermarkLayout = findViewById(R.id.addwatermark);
        textChildBackButton = findViewById(R.id.txt_child_back);
        leftTextButton = findViewById(R.id.left_txt);
        centerTextButton = findViewById(R.id.centet_txt);
        rightTextButton = findViewById(R.id.right_txt);
        fontSizeRecycler = findViewById(R.id.recyclerfontsize);
        textInput = findViewById(R.id.edittext);
        textPreview = findViewById(R.id.tv);
        colorRecycler = findViewById(R.id.color_recycler);
        boldButton = findViewById(R.id.bold_txt);
        italicButton = findViewById(R.id.italic_txt);
        openSpinnerButton = findViewById(R.id.open_spinner);
        fontSpinner = findViewById(R.id.spinnerfnt);
        underlineButton = findViewById(R.id.underline_txt);
        fontArrowImage = findViewById(R.id.fnt_aerrow);
        nextTextButton = findViewById(R.id.btn_next_text);
        textLayout = findViewById(R.id.layout_open_text);
        stickerChildBack = findViewById(R.id.sticker_child_back);
        stickerMainBack = findViewById(R.id.sticker_main_back);
        stickerChildLayout = findViewById(R.id.layout_sticker_child);
        stickerMainLayout = findViewById(R.id.layout_sticker_main);
        stickerMultipleImage = findViewById(R.id.st_multiplre);
        stickerComicsImage = findViewById(R.id.st_comics);
        stickerCongratsImage = findViewById(R.id.st_congrats);
        stickerSupportImage = findViewById(R.id.st_support);
        stickerRetroImage = findViewById(R.id.st_retro);
        stickerCatchwordImage = findViewById(R.id.st_catchword);
        stickerOnomatImage = findViewById(R.id.st_onomat);
        comicsRecycler = findViewById(R.id.recycler_comics);
        congratsRecycler = findViewById(R.id.recycler_congrats);
        supportRecycler = findViewById(R.id.recycler_support);
        retroRecycler = findViewById(R.id.recycler_retro);
        catchwordRecycler = findViewById(R.id.recycler_catchword);
        onomatRecycler = findViewById(R.id.recycler_onomat);
        this.drawView = findViewById(R.id.free_draw_view);
        // The activity registers as both draw-view listener. Its callbacks below do nothing, so
        // undo and redo are driven only by the buttons.
        this.drawView.setOnPathDrawnListener(this);
        this.drawView.setPathRedoUndoCountChangeListener(this);
        this.undoButton = findViewById(R.id.btn_undo);
        this.redoButton = findViewById(R.id.btn_redo);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        this.thicknessSlider = findViewById(R.id.slider_thickness);
        // The listener is removed while max and progress are set so these calls cannot trigger
        // onProgressChanged and rewrite the paint width, and it is attached again afterwards.
        this.thicknessSlider.setOnSeekBarChangeListener(null);
        this.thicknessSlider.setMax(32);
        // Inverts onProgressChanged's width = progress * 2 + 15. A paint width of 35 gives
        // progress 10, which maps back to 35. A width under 15 gives a negative value that the
        // SeekBar clamps to 0.
        this.thicknessSlider.setProgress((int) ((this.drawView.getPaintWidth() - 15.0f) / 2.0f));
        this.thicknessSlider.setOnSeekBarChangeListener(this);
        this.stickerView = findViewById(R.id.stickerview);
        this.blurSeekBar = findViewById(R.id.seek_blur);
        this.galleryIcon = findViewById(R.id.img1);
        this.filterIcon = findViewById(R.id.img2);
        this.blurIcon = findViewById(R.id.img3);
        this.drawIcon = findViewById(R.id.img4);
        this.stickerIcon = findViewById(R.id.img5);
        this.textIcon = findViewById(R.id.img6);
        this.galleryLabel = findViewById(R.id.txt1);
        this.filterLabel = findViewById(R.id.txt2);
        this.blurLabel = findViewById(R.id.txt3);
        this.drawLabel = findViewById(R.id.txt4);
        this.stickerLabel = findViewById(R.id.txt5);
        this.textLabel = findViewById(R.id.txt6);
        this.filterPanel = findViewById(R.id.open_filter);
        this.blurPanel = findViewById(R.id.open_blur);
        this.drawPanel = findViewById(R.id.open_drawview);
        this.galleryTab = findViewById(R.id.line_gallary);
        this.filterTab = findViewById(R.id.line_filter);
        this.blurTab = findViewById(R.id.line_blur);
        this.stickerTab = findViewById(R.id.line_sticker);
        this.textTab = findViewById(R.id.line_text);
        this.drawTab = findViewById(R.id.line_draw);
        this.categoryBackButton = findViewById(R.id.cat2_back);
        this.categoryTitleText = findViewById(R.id.txt_lyt_cat2);
        this.undoRedoLayout = findViewById(R.id.layout_un_rd);
        this.categoryNextButton = findViewById(R.id.btn_next_cat2);
        this.drawingFrame = findViewById(R.id.FRLMain_cat2);
        // Only hides the arrow image; it does not open the spinner itself.
        this.openSpinnerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LAYOUT_Filter.this.fontArrowImage.setVisibility(View.GONE);
            }
        });
        // Opens a chooser for any image type with request code 1, hides every panel and disables
        // drawing. The picked image is handled in onActivityResult.
        this.galleryTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                LAYOUT_Filter.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                LAYOUT_Filter.this.resetToolbarIcons();
                LAYOUT_Filter.this.categoryTitleText.setText("Gallary");
                LAYOUT_Filter.this.categoryTitleText.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.undoRedoLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawView.setEnabled(false);
                LAYOUT_Filter.this.filterPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.blurPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerMainLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.textLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.galleryIcon.setImageResource(R.drawable.fill_gallery);
                LAYOUT_Filter.this.galleryLabel.setTextColor(LAYOUT_Filter.this.getResources().getColor(R.color.tint));
            }
        });
        // Shows only the filter panel and turns drawing off, so touches on the picture do not add
        // strokes.
        this.filterTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LAYOUT_Filter.this.resetToolbarIcons();
                LAYOUT_Filter.this.categoryTitleText.setText("Filter");
                LAYOUT_Filter.this.categoryTitleText.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.undoRedoLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawView.setEnabled(false);
                LAYOUT_Filter.this.filterPanel.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.blurPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerMainLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.textLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.filterLabel.setTextColor(LAYOUT_Filter.this.getResources().getColor(R.color.tint));
                LAYOUT_Filter.this.filterIcon.setImageResource(R.drawable.filter_fill);
            }
        });
        this.blurTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LAYOUT_Filter.this.resetToolbarIcons();
                LAYOUT_Filter.this.categoryTitleText.setText("Blur");
                LAYOUT_Filter.this.categoryTitleText.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.undoRedoLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawView.setEnabled(false);
                LAYOUT_Filter.this.filterPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.blurPanel.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.drawPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerMainLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.textLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.blurIcon.setImageResource(R.drawable.blur_icon_tint);
                LAYOUT_Filter.this.blurLabel.setTextColor(LAYOUT_Filter.this.getResources().getColor(R.color.tint));
            }
        });
        // Besides showing the sticker panel, this always launches Edit_Sticker_Activity. Its
        // result comes back as code 155.
        this.stickerTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LAYOUT_Filter.this.resetToolbarIcons();
                LAYOUT_Filter.this.categoryTitleText.setText("Sticker");
                LAYOUT_Filter.this.categoryTitleText.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.undoRedoLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawView.setEnabled(false);
                LAYOUT_Filter.this.filterPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.blurPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerMainLayout.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.drawPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.textLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerLabel.setTextColor(LAYOUT_Filter.this.getResources().getColor(R.color.tint));
                LAYOUT_Filter.this.stickerIcon.setImageResource(R.drawable.sticker_fill_icon);
                LAYOUT_Filter.this.startActivityForResult(new Intent(LAYOUT_Filter.this, Edit_Sticker_Activity.class), 155);
            }
        });
        // Shows the text panel and launches Text_Activity. A finished text returns as code 97 and
        // becomes a sticker.
        this.textTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LAYOUT_Filter.this.resetToolbarIcons();
                LAYOUT_Filter.this.categoryTitleText.setText("Text");
                LAYOUT_Filter.this.categoryTitleText.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.undoRedoLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawView.setEnabled(false);
                LAYOUT_Filter.this.filterPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.blurPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerMainLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.textLayout.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.textLabel.setTextColor(LAYOUT_Filter.this.getResources().getColor(R.color.tint));
                LAYOUT_Filter.this.textIcon.setImageResource(R.drawable.text_fill_icon);
                LAYOUT_Filter.this.startActivityForResult(new Intent(LAYOUT_Filter.this, Text_Activity.class), 97);
            }
        });
        // The only tab that enables drawView and shows undo and redo. Every other tab disables it,
        // so strokes can only be added after choosing this tab.
        this.drawTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LAYOUT_Filter.this.resetToolbarIcons();
                LAYOUT_Filter.this.categoryTitleText.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawView.setEnabled(true);
                LAYOUT_Filter.this.undoRedoLayout.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.drawView.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.filterPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.stickerMainLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.blurPanel.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawPanel.setVisibility(View.VISIBLE);
                LAYOUT_Filter.this.textLayout.setVisibility(View.GONE);
                LAYOUT_Filter.this.drawLabel.setTextColor(LAYOUT_Filter.this.getResources().getColor(R.color.tint));
                LAYOUT_Filter.this.drawIcon.setImageResource(R.drawable.draw_fill_icon);
            }
        });
        // SharedImageHolder.bitmap must be set before this screen starts. The drawable is cast to
        // BitmapDrawable here, so an empty image view fails at this line.
        Bitmap copy = Bitmap.createBitmap(((BitmapDrawable) this.croppedImage.getDrawable()).getBitmap());
        this.originalBitmap = copy;
        // The view shows the same copy that originalBitmap holds until a filter or blur replaces
        // it.
        this.croppedImage.setImageBitmap(copy);
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes the radius, and blurBitmap clamps it. Progress 0 becomes radius
                // 0.1 and 30 becomes 25. Each change runs a full blur on the UI thread.
                LAYOUT_Filter.this.croppedImage.setImageBitmap(LAYOUT_Filter.this.blurBitmap(LAYOUT_Filter.this.originalBitmap, (float) seekBar.getProgress()));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Starts a new crop screen on top of this one; this screen is not finished.
        this.categoryBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(LAYOUT_Filter.this, LAYOUT_CropActivity.class);
                LAYOUT_Filter.this.startActivity(intent);
            }
        });
        this.categoryNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Locks the stickers before capture. They stay locked after the save and also if
                // the dialog is closed.
                LAYOUT_Filter.this.stickerView.setLocked(true);
                // With a connection the watermark is hidden and the image is saved with no ad.
                // Without one the watermark dialog decides both.
                if (NetworkChecker.isConnected()) {
                    LAYOUT_Filter.watermarkLayout.setVisibility(View.GONE);
                    LAYOUT_Filter.this.pendingAction = 0;
                    new SaveImageTask().execute();
                } else {
                    LAYOUT_Filter.this.showAdDialog(LAYOUT_Filter.this);
                }
            }
        });
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size holding a Gaussian blur of the input, and
     * leaves the input bitmap unchanged. Each call builds and destroys its own RenderScript
     * context, so nothing is kept between slider moves.
     */
    public final Bitmap blurBitmap(Bitmap bitmap, float radius) {
        RenderScript renderScript = RenderScript.create(this);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Log.e("#Ecv", String.valueOf(bitmap));
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, output);
        Log.e("#ff", String.valueOf(output));
        // U8_4 matches the four bytes per pixel of ARGB_8888 data in the allocations.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setInput(inputAllocation);
        Log.e("#aaa", String.valueOf(inputAllocation));
        // ScriptIntrinsicBlur accepts radii in (0, 25]
        if (radius <= 0.0f) {
            // Zero or negative radii become 0.1, the smallest blur accepted. For example, 40
            // becomes 25 and 12 stays 12.
            radius = 0.1f;
        } else if (radius > 25.0f) {
            radius = 25.0f;
        }
        blurScript.setRadius(radius);
        Log.e("#bbb", String.valueOf(radius));
        // The blur writes into the output allocation, and copyTo then moves the pixels into the
        // returned bitmap.
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
        // Releases the context once the pixels are copied out; output is a plain bitmap and stays
        // usable.
        renderScript.destroy();
        return output;
    }

    /**
     * The two checks are independent. A view with neither id does nothing, and undo and redo both
     * act on drawView's own path history.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == this.undoButton.getId()) {
            this.drawView.undoLast();
        }
        if (id == this.redoButton.getId()) {
            this.drawView.redoLast();
        }
    }

    /**
     * Width = progress * 2 + 15, so the thickness slider's range 0 to 32 maps to 15 to 79 pixels.
     * Any other SeekBar reporting to this listener sets the paint alpha to its progress instead.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == this.thicknessSlider.getId()) {
            this.drawView.setPaintWidthPx((progress * 2) + 15);
        } else {
            this.drawView.setPaintAlpha(progress);
        }
    }

    /**
     * Listener callbacks for the drawing view and sliders. They are required by the implemented
     * interfaces and deliberately do nothing.
     */
    public void onRedoCountChanged(int count) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onPathStart() {
    }

    public void onNewPathDrawn() {
    }

    public void onUndoCountChanged(int count) {
    }

    /**
     * Saves the on-screen edit. The drawing cache is built on the UI thread, compressed on a
     * background thread and released afterwards, before the file is media-scanned and the preview
     * opens. The execute argument is unused.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public SaveImageTask() {
        }

        public File doInBackground(File... files) {
            Bitmap drawingCache = LAYOUT_Filter.this.drawingFrame.getDrawingCache();
            // The folder is Downloads plus the app name, and the file is named from the current
            // time down to the second. Two saves in the same second share a name, so the second
            // overwrites the first.
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + LAYOUT_Filter.this.getResources().getString(R.string.app_name);
            File file = new File(directory, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            File directoryFile = new File(directory);
            // mkdir creates only this last folder. If it cannot be made, opening the stream below
            // throws and the task returns null.
            if (!directoryFile.exists()) {
                directoryFile.mkdir();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // JPEG at quality 100. The stream is closed by try-with-resources before the path
                // is recorded.
                drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception e) {
                // Nothing was saved: no path is recorded and onPostExecute shows the error.
                return null;
            }
            // Set only after a successful write, so a failed save leaves the previous value in
            // place.
            SharedImageHolder.savedImagePath = file.getAbsolutePath();
            return file;
        }

        public void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the capture of drawingFrame exists
            // before the background thread reads it.
            LAYOUT_Filter.this.drawingFrame.buildDrawingCache();
        }

        public void onPostExecute(File file) {
            // Disabling the cache discards this capture, so the next save's buildDrawingCache
            // records the frame's current content.
            LAYOUT_Filter.this.drawingFrame.setDrawingCacheEnabled(false);
            if (file == null) {
                Toast.makeText(LAYOUT_Filter.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Registers the new file with the media store so gallery apps can list it. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(LAYOUT_Filter.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            // Watermark removed through the dialog: show an ad before the preview
            if (pendingAction == 2) {
                // The preview starts only from onAdDismissed, so it opens only once AdHelper
                // reports the interstitial dismissed.
                AdHelper.showInterstitial(LAYOUT_Filter.this, new AdHelper.AdDismissListener() {
                    @Override
                    public void onAdDismissed() {
                        LAYOUT_Filter.this.startActivity(new Intent(LAYOUT_Filter.this, LAYOUT_PreviewActivity.class));
                    }
                });
            } else {
                // Otherwise go directly to the preview
                LAYOUT_Filter.this.startActivity(new Intent(LAYOUT_Filter.this, LAYOUT_PreviewActivity.class));
            }
        }
    }
}
