/*
 * Lets the user crop a bitmap handed over through SharedImageHolder, then passes the result on
 * according to SharedImageHolder.editMode. onCreate binds the crop view and ratio buttons, loads
 * SharedImageHolder.bitmap into the crop view and, when AppUtils allows, preloads an ad. Every
 * click goes through onClick to handleClick. Each ratio button first calls resetRatioViews to draw
 * all icons and labels in their plain state, then tints its own pair and sets a crop mode. Done
 * writes the cropped bitmap back to SharedImageHolder and either opens the next editor after an
 * interstitial or, in mode 5, runs SaveImageTask to write a JPEG and open the preview.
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

import com.dream.photography.DslrCamera.Dual.Activity.Dual_Edit;
import com.dream.photography.DslrCamera.EraserActivity;
import com.dream.photography.DslrCamera.Landscape.Activity.Landscape_Edit;
import com.dream.photography.DslrCamera.Portrait_Frame.Activity.Portrait_Edit;
import com.dream.photography.DslrCamera.R;
import com.dream.photography.DslrCamera.Square_Frame.Activity.Square_Edit;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView.CropMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.AdHelper.AdDismissListener;
import unnamed.AppUtils;
import unnamed.SharedImageHolder;

public class LAYOUT_CropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Crop widget assigned in bindViews, which onCreate must call before setImageBitmap or this
     * reference is still null.
     */
    public CropImageView cropView;
    public ImageView img1x1;
    public ImageView img2x3;
    public ImageView img3x4;
    public ImageView img4x3;
    public ImageView img4x6;
    public ImageView img6x4;
    public ImageView img9x16;
    public ImageView img16x9;
    public ImageView imgRatioOne;
    public LinearLayout layout16x9Button;
    public LinearLayout layout3x4Button;
    public LinearLayout layout4x3Button;
    public LinearLayout layout9x16Button;
    public LinearLayout layoutCustomButton;
    public LinearLayout layoutFitImage;
    public LinearLayout layoutFreeButton;
    public LinearLayout layoutIgtvButton;
    public LinearLayout layoutTweetFleetButton;
    public LinearLayout layoutTweetPcButton;
    public TextView label1x1;
    public TextView label2x3;
    public TextView label3x4;
    public TextView label4x3;
    public TextView label4x6;
    public TextView label6x4;
    public TextView label9x16;
    public TextView label16x9;
    public TextView labelRatioOne;
    public TextView labelOriginal;
    public ImageView imgOriginal;

    /**
     * Root layout, used only by SaveImageTask.onPreExecute.
     */
    public RelativeLayout mainLayout;
    public ImageView rotateLeftView;

    /**
     * Puts every ratio icon back to its untinted drawable and every label to the iconbg color, so
     * only the pair tinted afterwards looks selected. It relies on the image and label fields that
     * onCreate assigns, so calling it before onCreate finishes throws a NullPointerException.
     */
    public final void resetRatioViews() {
        imgOriginal.setImageResource(R.drawable.layout_crop_original);
        labelOriginal.setTextColor(getResources().getColor(R.color.iconbg));

        img16x9.setImageResource(R.drawable.layout_crop_16_9);
        label16x9.setTextColor(getResources().getColor(R.color.iconbg));

        img2x3.setImageResource(R.drawable.layout_crop_2_3);
        label2x3.setTextColor(getResources().getColor(R.color.iconbg));

        img9x16.setImageResource(R.drawable.layout_crop_9_16);
        label9x16.setTextColor(getResources().getColor(R.color.iconbg));

        img6x4.setImageResource(R.drawable.layout_crop_6_4);
        label6x4.setTextColor(getResources().getColor(R.color.iconbg));

        img1x1.setImageResource(R.drawable.layout_crop_1_1);
        label1x1.setTextColor(getResources().getColor(R.color.iconbg));

        imgRatioOne.setImageResource(R.drawable.layout_crop__1);
        labelRatioOne.setTextColor(getResources().getColor(R.color.iconbg));

        img4x3.setImageResource(R.drawable.layout_crop_4_3);
        label4x3.setTextColor(getResources().getColor(R.color.iconbg));

        img3x4.setImageResource(R.drawable.layout_crop_3_4);
        label3x4.setTextColor(getResources().getColor(R.color.iconbg));

        img4x6.setImageResource(R.drawable.layout_crop_4_6);
        label4x6.setTextColor(getResources().getColor(R.color.iconbg));
    }

    /**
     * Looks up the crop view and starts it in FIT_IMAGE mode, then routes clicks from the done
     * button, the rotate button and each ratio button to this activity's onClick. The ratio image
     * and label fields are not set here; onCreate fills them right after this call.
     */
    public final void bindViews() {
        this.cropView = findViewById(R.id.crop_img);
        this.cropView.setCropMode(CropMode.FIT_IMAGE);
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
     * Dispatches on the clicked view's id. Ratio buttons all follow one shape: reset all icons,
     * tint one icon and label in prple, set a crop mode, then return. Rotate only turns the image
     * and leaves the selected ratio and highlight as they are.
     */
    public final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.button16_9:
                resetRatioViews();
                img16x9.setImageResource(R.drawable.layout_crop_16_9_tint);
                label16x9.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.RATIO_16_9);
                return;
            case R.id.button3_4:
                resetRatioViews();
                img2x3.setImageResource(R.drawable.layout_crop_2_3_tint);
                label2x3.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.RATIO_9_16);
                return;
            case R.id.button4_3:
                resetRatioViews();
                img9x16.setImageResource(R.drawable.layout_crop_9_16_tint);
                label9x16.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.SQUARE);
                return;
            case R.id.button9_16:
                resetRatioViews();
                imgRatioOne.setImageResource(R.drawable.layout_crop__1_tint);
                labelRatioOne.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.RATIO_3_4);
                return;
            case R.id.buttonCustom:
                resetRatioViews();
                img4x3.setImageResource(R.drawable.layout_crop_4_3_tint);
                label4x3.setTextColor(getResources().getColor(R.color.prple));
                // Custom keeps a fixed 7:5 width-to-height frame rather than a free one.
                cropView.setCustomRatio(7, 5);
                return;
            case R.id.buttonDone:
                // The crop is stored before branching, so whichever screen or save task runs next
                // reads the cropped result rather than the image that was loaded in onCreate.
                SharedImageHolder.bitmap = cropView.getCroppedBitmap();
                // Mode 6 opens the same screen as mode 1. Mode 2 opens EraserActivity, 3 opens
                // PointBlur_Activity and 7 opens the watermark screen; 8, 9, 10 and 11 open the
                // portrait, landscape, dual and square editors. Any other value, such as 0 or 4,
                // opens nothing, though the shared bitmap has still been replaced.
                int editMode = SharedImageHolder.editMode;
                if (editMode == 1) {
                    // Mode 1, the photo editor, is LAYOUT_Filter.

                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, LAYOUT_Filter.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 2) {


                    // Each navigating branch starts its target from the dismissal callback, so the
                    // next screen opens only when AdHelper calls onAdDismissed. This activity is
                    // not finished, so it stays underneath.
                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, EraserActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 3) {


                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, PointBlur_Activity.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 5) {
                    // Mode 5 saves instead of opening an editor. The empty File array is ignored,
                    // because doInBackground builds its own path.
                    new SaveImageTask().execute(new File[0]);
                } else if (editMode == 6) {


                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, LAYOUT_Filter.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 7) {


                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, LAYOUT_Photo_Watermark.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 8) {

                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, Portrait_Edit.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 11) {

                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, Square_Edit.class);
                            startActivity(intent);
                        }
                    });
                } else if (editMode == 9) {

                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, Landscape_Edit.class);
                            startActivity(intent);
                        }
                    });

                } else if (editMode == 10) {

                    AdHelper.showInterstitial(this, new AdDismissListener() {
                        @Override
                        public void onAdDismissed() {
                            Intent intent = new Intent(LAYOUT_CropActivity.this, Dual_Edit.class);
                            startActivity(intent);
                        }
                    });
                }
                // Falls through: the square crop mode is applied after every done action
            case R.id.buttonFitImage:
                // Selects SQUARE mode and tints the 1x1 pair. FIT_IMAGE appears only as the
                // starting mode from bindViews, and no button sets it again.
                resetRatioViews();
                img1x1.setImageResource(R.drawable.layout_crop_1_1_tint);
                label1x1.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.SQUARE);
                return;
            case R.id.buttonFree:
                resetRatioViews();
                imgOriginal.setImageResource(R.drawable.layout_crop_original_tint);
                labelOriginal.setTextColor(getResources().getColor(R.color.prple));
                // FREE lets the crop frame take any aspect ratio.
                cropView.setCropMode(CropMode.FREE);
                return;
            case R.id.buttonRotateLeft:
                // Turns the image 90 degrees counter-clockwise on each tap, so four taps bring it
                // back to where it started.
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                return;
            case R.id.button_igtv:
                resetRatioViews();
                img3x4.setImageResource(R.drawable.layout_crop_3_4_tint);
                label3x4.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.RATIO_3_4);
                return;
            case R.id.button_tweet_fleet:
                resetRatioViews();
                img4x6.setImageResource(R.drawable.layout_crop_4_6_tint);
                label4x6.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.RATIO_9_16);
                return;
            case R.id.button_tweet_pc:
                resetRatioViews();
                img6x4.setImageResource(R.drawable.layout_crop_6_4_tint);
                label6x4.setTextColor(getResources().getColor(R.color.prple));
                cropView.setCropMode(CropMode.RATIO_16_9);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen. Any Exception or OutOfMemoryError thrown by finish is swallowed, so
        // the back press does not crash from it.
        try {
            finish();
        } catch (Exception | OutOfMemoryError unused) {
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void onClick(View view) {
        // Every click registered in bindViews arrives here and is handled by handleClick.
        handleClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.layout_activity_crop);
        // The ad is preloaded only when AppUtils allows. The interstitial calls in handleClick and
        // SaveImageTask are made either way.
        if (AppUtils.shouldShowAds(this)) {
            AdHelper.loadAd(this);
        }
        // Must run before setImageBitmap below, because it assigns cropView.
        bindViews();
        this.layoutFitImage = findViewById(R.id.buttonFitImage);
        this.layoutIgtvButton = findViewById(R.id.button_igtv);
        this.mainLayout = findViewById(R.id.main_rl);
        this.layoutTweetPcButton = findViewById(R.id.button_tweet_pc);
        // Shows whatever bitmap the previous screen left in SharedImageHolder. Done later reads
        // the crop view's cropped output, not this bitmap directly.
        this.cropView.setImageBitmap(SharedImageHolder.bitmap);
        this.layout3x4Button = findViewById(R.id.button3_4);
        this.layout4x3Button = findViewById(R.id.button4_3);
        this.layout9x16Button = findViewById(R.id.button9_16);
        this.layout16x9Button = findViewById(R.id.button16_9);
        this.layoutFreeButton = findViewById(R.id.buttonFree);
        this.rotateLeftView = findViewById(R.id.buttonRotateLeft);
        this.layoutCustomButton = findViewById(R.id.buttonCustom);
        // The img1 to img10 and txt1 to txt10 ids are paired by number. img1/txt1 is the original
        // choice, img2/txt2 is 1x1, and so on; these are the same pairs that resetRatioViews
        // restores.
        this.imgOriginal = findViewById(R.id.img1);
        this.img1x1 = findViewById(R.id.img2);
        this.img16x9 = findViewById(R.id.img3);
        this.imgRatioOne = findViewById(R.id.img4);
        this.img2x3 = findViewById(R.id.img5);
        this.img4x3 = findViewById(R.id.img6);
        this.img9x16 = findViewById(R.id.img7);
        this.img3x4 = findViewById(R.id.img8);
        this.img6x4 = findViewById(R.id.img9);
        this.img4x6 = findViewById(R.id.img10);
        this.labelOriginal = findViewById(R.id.txt1);
        this.label1x1 = findViewById(R.id.txt2);
        this.label16x9 = findViewById(R.id.txt3);
        this.labelRatioOne = findViewById(R.id.txt4);
        this.label2x3 = findViewById(R.id.txt5);
        this.label4x3 = findViewById(R.id.txt6);
        this.label9x16 = findViewById(R.id.txt7);
        this.label3x4 = findViewById(R.id.txt8);
        this.label6x4 = findViewById(R.id.txt9);
        this.label4x6 = findViewById(R.id.txt10);
        this.layoutTweetFleetButton = findViewById(R.id.button_tweet_fleet);
    }

    /**
     * Writes the shared bitmap to a JPEG in a folder under the public Downloads directory, then
     * opens the preview screen, or shows an error when the file could not be written. Runs only
     * for edit mode 5.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute. It is not cancelable, so it
         * blocks the screen for the whole save.
         */
        public ProgressDialog progressDialog;

        public SaveImageTask() {
        }

        @Override
        public File doInBackground(File... fileArr) {
            // The target folder is Downloads followed by the app name. mkdir creates only that
            // last level, so if Downloads itself is missing, opening the stream fails and null is
            // returned.
            String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
            StringBuilder sb = new StringBuilder();
            sb.append(downloadsPath);
            sb.append(File.separator);
            sb.append(LAYOUT_CropActivity.this.getResources().getString(R.string.app_name));
            String folderPath = sb.toString();
            // Names the file from the current time with the yyyyMMdd_HHmmss pattern, which gives a
            // 15-character stem plus .jpg. Two saves in the same second get the same name, and
            // opening the stream replaces the earlier file.
            File outputFile = new File(folderPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            File folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdir();
            }
            // try-with-resources closes the stream even when a step fails. Any exception, whether
            // from opening, compressing or flushing, becomes a null result that onPostExecute
            // reports with a toast.
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                // Quality 100 keeps the most detail at the cost of file size. The bitmap here is
                // the cropped one that Done stored before starting the task.
                SharedImageHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception unused) {
                return null;
            }
            // Set only once the JPEG is written.
            SharedImageHolder.savedImagePath = outputFile.getAbsolutePath();
            return outputFile;
        }

        @Override
        public void onPostExecute(File file) {
            // Dismissed on both outcomes, so the blocking dialog is not left on screen after a
            // failure.
            this.progressDialog.dismiss();
            if (file == null) {
                Toast.makeText(LAYOUT_CropActivity.this, R.string.image_error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new file so gallery apps can list it. The
            // completion callback is empty, and the flow does not wait for the scan to finish.
            MediaScannerConnection.scanFile(LAYOUT_CropActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String str, Uri uri) {
                }
            });


            // The preview opens only once the ad is dismissed, and by then savedImagePath has
            // already been set in doInBackground.
            AdHelper.showInterstitial(LAYOUT_CropActivity.this, new AdDismissListener() {
                @Override
                public void onAdDismissed() {

                    startActivity(new Intent(LAYOUT_CropActivity.this, LAYOUT_PreviewActivity.class));

                }
            });
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is showing before the
            // file write starts.
            this.progressDialog = new ProgressDialog(LAYOUT_CropActivity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Builds the root layout's drawing cache. The saved file comes from
            // SharedImageHolder.bitmap, not from this cache.
            LAYOUT_CropActivity.this.mainLayout.buildDrawingCache();
        }
    }
}
