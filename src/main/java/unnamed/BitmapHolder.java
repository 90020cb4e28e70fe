package unnamed;

import android.graphics.Bitmap;

/**
 * The picked photo handed to CropImage.
 */
public class BitmapHolder {
    public static Bitmap bitmap;
}
