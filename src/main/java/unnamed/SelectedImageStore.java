package unnamed;

import android.graphics.Bitmap;

/**
 * The photo the frame editors work on, set when CropImage returns. Null until then, which keeps
 * the other tools locked. It is also the source the blur starts from.
 */
public class SelectedImageStore {
    public static Bitmap selectedImage;
}
