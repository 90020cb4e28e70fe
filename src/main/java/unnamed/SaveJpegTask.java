package unnamed;

import android.app.Activity;
import android.content.Context;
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
        return write(activity, pictures[0], Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes the picture to Downloads/<app_name>/yyyyMMdd_HHmmss.jpg (.png for PNG) and keeps its path in
     * SharedImageHolder.savedImagePath; null when it could not be written.
     */
    public static File write(Context context, Bitmap picture, Bitmap.CompressFormat format) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 100, out);
        } catch (Exception e) {
            return null;
        }
        SharedImageHolder.savedImagePath = file.getAbsolutePath();
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(activity, R.string.image_error, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, null);
        onSaved.run();
    }
}
