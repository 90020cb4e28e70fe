/*
 * Crops an image taken from SharedImageHolder.bitmap with a CropImageView, lets the user switch
 * between aspect presets or rotate, and on Done writes the cropped bitmap back to
 * SharedImageHolder.bitmap before routing on SharedImageHolder.editMode. Every button click goes
 * through onClick into handleClick. Preset clicks call resetSelection to draw all ten icon and
 * label pairs plain, then tint one pair and set the crop mode. Edit mode 5 saves the crop in
 * SaveImageTask, which shows a blocking dialog, writes a JPEG on a worker thread, then opens
 * LAYOUT_PreviewActivity. onCreate must bind every icon and label before the first click, because
 * resetSelection dereferences all of them.
 */
package com.dream.photography.DslrCamera.LAYOUT_Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.photography.DslrCamera.EraserActivity;
import com.dream.photography.DslrCamera.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.SharedImageHolder;

/**
 * Crop screen. It takes its source bitmap from SharedImageHolder, lets the user pick an aspect
 * preset or rotate, and on Done passes the cropped bitmap on according to
 * SharedImageHolder.editMode.
 */
public class LAYOUT_CropPhotoWaterMark extends AppCompatActivity implements View.OnClickListener {
    /**
     * Icons and labels pair up by the number in the view id that onCreate binds them to (img1 with
     * txt1 up to img10 with txt10), and the highlight code works on those pairs.
     */
    public TextView ratio1x1Label;
    public LinearLayout button16x9;
    public ImageView ratio2x3Icon;
    public ImageView ratio4x3Icon;
    public ImageView ratioOneIcon;
    public LinearLayout tweetFleetButton;
    public LinearLayout customButton;
    public LinearLayout button9x16;
    public TextView ratio16x9Label;
    public ImageView ratio1x1Icon;
    public ImageView ratio3x4Icon;
    public ImageView ratio4x6Icon;
    public RelativeLayout mainLayout;
    public ImageView rotateLeftIcon;

    public LinearLayout button3x4;
    public ImageView ratio9x16Icon;
    public TextView ratioOneLabel;

    /**
     * Assigned in initViews and null until then, so nothing may touch it before initViews runs.
     */
    public CropImageView cropImageView;
    public TextView ratio3x4Label;

    public LinearLayout button4x3;
    public TextView ratio2x3Label;
    public LinearLayout fitImageButton;
    public TextView ratio9x16Label;
    public LinearLayout freeButton;
    public ImageView ratio6x4Icon;
    public LinearLayout igtvButton;
    public TextView originalLabel;
    public LinearLayout tweetPcButton;
    public TextView ratio4x3Label;

    public TextView ratio6x4Label;

    public ImageView originalIcon;

    public ImageView ratio16x9Icon;
    public TextView ratio4x6Label;

    /**
     * Restores the ten pairs to their plain drawable and the iconbg color, so that after a branch
     * tints one pair, only that pair stands out; with a field still unbound this throws
     * NullPointerException.
     */
    public final void resetSelection() {
        this.originalIcon.setImageResource(R.drawable.layout_crop_original);
        this.originalLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio16x9Icon.setImageResource(R.drawable.layout_crop_16_9);
        this.ratio16x9Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio2x3Icon.setImageResource(R.drawable.layout_crop_2_3);
        this.ratio2x3Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio9x16Icon.setImageResource(R.drawable.layout_crop_9_16);
        this.ratio9x16Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio6x4Icon.setImageResource(R.drawable.layout_crop_6_4);
        this.ratio6x4Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio1x1Icon.setImageResource(R.drawable.layout_crop_1_1);
        this.ratio1x1Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratioOneIcon.setImageResource(R.drawable.layout_crop__1);
        this.ratioOneLabel.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio4x3Icon.setImageResource(R.drawable.layout_crop_4_3);
        this.ratio4x3Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio3x4Icon.setImageResource(R.drawable.layout_crop_3_4);
        this.ratio3x4Label.setTextColor(getResources().getColor(R.color.iconbg));
        this.ratio4x6Icon.setImageResource(R.drawable.layout_crop_4_6);
        this.ratio4x6Label.setTextColor(getResources().getColor(R.color.iconbg));
    }

    /**
     * Starts in FIT_IMAGE mode and registers this activity as the listener for twelve buttons, so
     * each of them reaches handleClick; the button fields bound in onCreate take no part in this
     * wiring.
     */
    public final void initViews() {
        this.cropImageView = findViewById(R.id.crop_img);
        this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.buttonFitImage).setOnClickListener(this);
        findViewById(R.id.button3_4).setOnClickListener(this);
        findViewById(R.id.button4_3).setOnClickListener(this);
        findViewById(R.id.button9_16).setOnClickListener(this);
        findViewById(R.id.button16_9).setOnClickListener(this);
        findViewById(R.id.buttonFree).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonCustom).setOnClickListener(this);
        findViewById(R.id.button_igtv).setOnClickListener(this);
        findViewById(R.id.button_tweet_pc).setOnClickListener(this);
        findViewById(R.id.button_tweet_fleet).setOnClickListener(this);
    }

    /**
     * Two separate if-chains run in turn: the first only handles Done and hands off the crop, the
     * second picks a preset, and Done also passes through it.
     */
    public final void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonDone) {
            // The cropped result replaces the shared bitmap before any next step starts, so
            // SaveImageTask in mode 5 compresses the cropped image, not the source.
            SharedImageHolder.bitmap = this.cropImageView.getCroppedBitmap();
            // Continue to the screen that asked for the crop
            int editMode = SharedImageHolder.editMode;
            // Modes 1 and 6 both open LAYOUT_Filter; a value outside 1, 2, 3, 5, 6 and 7 starts
            // nothing, and the click then only changes the preset below.
            if (editMode == 1) {
                // The photo editor (mode 1) is LAYOUT_Filter.
                startActivity(new Intent(this, LAYOUT_Filter.class));
            } else if (editMode == 2) {
                startActivity(new Intent(this, EraserActivity.class));
            } else if (editMode == 3) {
                startActivity(new Intent(this, PointBlur_Activity.class));
            } else if (editMode == 5) {
                // onPreExecute runs on the UI thread before doInBackground, so the progress dialog
                // is up before the file write starts.
                new SaveImageTask().execute();
            } else if (editMode == 6) {
                startActivity(new Intent(this, LAYOUT_Filter.class));
            } else if (editMode == 7) {
                startActivity(new Intent(this, LAYOUT_Photo_Watermark.class));
            }
        }
        // Done also selects the square preset, just like Fit Image
        if (id == R.id.buttonDone || id == R.id.buttonFitImage) {
            // The tinted pair and the crop mode are chosen branch by branch by button id; for
            // example button_igtv tints img8 and txt8 and sets RATIO_3_4, and button9_16 tints
            // img4 and txt4 and also sets RATIO_3_4.
            resetSelection();
            this.ratio1x1Icon.setImageResource(R.drawable.layout_crop_1_1_tint);
            this.ratio1x1Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } else if (id == R.id.button16_9) {
            resetSelection();
            this.ratio16x9Icon.setImageResource(R.drawable.layout_crop_16_9_tint);
            this.ratio16x9Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else if (id == R.id.button3_4) {
            resetSelection();
            this.ratio2x3Icon.setImageResource(R.drawable.layout_crop_2_3_tint);
            this.ratio2x3Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        } else if (id == R.id.button4_3) {
            resetSelection();
            this.ratio9x16Icon.setImageResource(R.drawable.layout_crop_9_16_tint);
            this.ratio9x16Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } else if (id == R.id.button9_16) {
            resetSelection();
            this.ratioOneIcon.setImageResource(R.drawable.layout_crop__1_tint);
            this.ratioOneLabel.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        } else if (id == R.id.buttonCustom) {
            resetSelection();
            this.ratio4x3Icon.setImageResource(R.drawable.layout_crop_4_3_tint);
            this.ratio4x3Label.setTextColor(getResources().getColor(R.color.prple));
            // The crop frame keeps width to height at 7 to 5, so a frame 700 pixels wide is 500
            // pixels tall.
            this.cropImageView.setCustomRatio(7, 5);
        } else if (id == R.id.buttonFree) {
            resetSelection();
            this.originalIcon.setImageResource(R.drawable.layout_crop_original_tint);
            this.originalLabel.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        } else if (id == R.id.buttonRotateLeft) {
            // Rotation skips resetSelection, so the highlighted pair and the current crop mode
            // stay as they were; each tap turns the image a further 90 degrees counterclockwise.
            this.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
        } else if (id == R.id.button_igtv) {
            resetSelection();
            this.ratio3x4Icon.setImageResource(R.drawable.layout_crop_3_4_tint);
            this.ratio3x4Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        } else if (id == R.id.button_tweet_pc) {
            resetSelection();
            this.ratio6x4Icon.setImageResource(R.drawable.layout_crop_6_4_tint);
            this.ratio6x4Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else if (id == R.id.button_tweet_fleet) {
            resetSelection();
            this.ratio4x6Icon.setImageResource(R.drawable.layout_crop_4_6_tint);
            this.ratio4x6Label.setTextColor(getResources().getColor(R.color.prple));
            this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onClick(View view) {
        // All listener callbacks funnel into handleClick, which keeps the id dispatch in one
        // place.
        handleClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_activity_crop);
        // initViews assigns cropImageView, so it has to run before setImageBitmap below; swapping
        // the two throws NullPointerException.
        initViews();
        this.fitImageButton = findViewById(R.id.buttonFitImage);
        this.igtvButton = findViewById(R.id.button_igtv);
        this.mainLayout = findViewById(R.id.main_rl);
        this.tweetPcButton = findViewById(R.id.button_tweet_pc);
        // Whatever screen opens this one must already have stored a bitmap in
        // SharedImageHolder.bitmap; that bitmap becomes the crop source.
        this.cropImageView.setImageBitmap(SharedImageHolder.bitmap);
        this.button3x4 = findViewById(R.id.button3_4);
        this.button4x3 = findViewById(R.id.button4_3);
        this.button9x16 = findViewById(R.id.button9_16);
        this.button16x9 = findViewById(R.id.button16_9);
        this.freeButton = findViewById(R.id.buttonFree);
        this.rotateLeftIcon = findViewById(R.id.buttonRotateLeft);
        this.customButton = findViewById(R.id.buttonCustom);
        this.originalIcon = findViewById(R.id.img1);
        this.ratio1x1Icon = findViewById(R.id.img2);
        this.ratio16x9Icon = findViewById(R.id.img3);
        this.ratioOneIcon = findViewById(R.id.img4);
        this.ratio2x3Icon = findViewById(R.id.img5);
        this.ratio4x3Icon = findViewById(R.id.img6);
        this.ratio9x16Icon = findViewById(R.id.img7);
        this.ratio3x4Icon = findViewById(R.id.img8);
        this.ratio6x4Icon = findViewById(R.id.img9);
        this.ratio4x6Icon = findViewById(R.id.img10);
        this.originalLabel = findViewById(R.id.txt1);
        this.ratio1x1Label = findViewById(R.id.txt2);
        this.ratio16x9Label = findViewById(R.id.txt3);
        this.ratioOneLabel = findViewById(R.id.txt4);
        this.ratio2x3Label = findViewById(R.id.txt5);
        this.ratio4x3Label = findViewById(R.id.txt6);
        this.ratio9x16Label = findViewById(R.id.txt7);
        this.ratio3x4Label = findViewById(R.id.txt8);
        this.ratio6x4Label = findViewById(R.id.txt9);
        this.ratio4x6Label = findViewById(R.id.txt10);
        this.tweetFleetButton = findViewById(R.id.button_tweet_fleet);
    }

    /**
     * Saves SharedImageHolder.bitmap as a JPEG under Downloads. A non-null result means the file
     * was written and its path stored in SharedImageHolder.savedImagePath, and null means the
     * write threw.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;

        public SaveImageTask() {
        }

        @Override
        public File doInBackground(File... params) {
            // The folder is the public Downloads directory plus a subfolder named after the
            // app_name string resource.
            String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + LAYOUT_CropPhotoWaterMark.this.getResources().getString(R.string.app_name);
            // The pattern gives names to the second, so two saves within the same second get the
            // same name and the later write replaces the earlier file.
            File outputFile = new File(folderPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            File folder = new File(folderPath);
            // mkdir creates only the last folder level and its result is ignored; if the folder
            // still cannot be made, opening the stream throws and the task returns null.
            if (!folder.exists()) {
                folder.mkdir();
            }
            // A failed write returns null, so no path is recorded. Quality 100 is the highest JPEG
            // setting.
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                SharedImageHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception ignored) {
                return null;
            }
            // The path is recorded only after the stream closed without an exception, so a failed
            // save leaves any earlier path in place.
            SharedImageHolder.savedImagePath = outputFile.getAbsolutePath();
            return outputFile;
        }

        @Override
        public void onPostExecute(File path) {
            // The dialog closes before the result is checked, so it goes away on success and on
            // failure alike.
            this.progressDialog.dismiss();
            if (path == null) {
                Toast.makeText(LAYOUT_CropPhotoWaterMark.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Adds the new file to the media index so gallery apps can list it; the listener does
            // nothing, so the preview starts without waiting for the scan.
            MediaScannerConnection.scanFile(LAYOUT_CropPhotoWaterMark.this, new String[]{path.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            LAYOUT_CropPhotoWaterMark.this.startActivity(new Intent(LAYOUT_CropPhotoWaterMark.this, LAYOUT_PreviewActivity.class));
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so back presses do nothing while the save runs.
            this.progressDialog = new ProgressDialog(LAYOUT_CropPhotoWaterMark.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            LAYOUT_CropPhotoWaterMark.this.mainLayout.buildDrawingCache();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this screen without calling super; any exception or OutOfMemoryError thrown by
        // finish is swallowed, so back never crashes here.
        try {
            finish();
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }
}
