package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.dream.photography.DslrCamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves a picture as a JPEG in Downloads/<app_name>, keeps its path in
 * SharedImageHolder.savedImagePath for the preview, then runs onSaved on the main thread.
 */
public class SaveJpegTask extends AsyncTask<Bitmap, Void, File> {
    public final Activity activity;
    public final Runnable onSaved;

    public SaveJpegTask(Activity activity, Runnable onSaved) {
        this.activity = activity;
        this.onSaved = onSaved;
    }

    @Override
    protected File doInBackground(Bitmap... pictures) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            pictures[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return null;
        }
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(activity, R.string.image_error, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedImageHolder.savedImagePath = file.getAbsolutePath();
        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
        onSaved.run();
    }
}
