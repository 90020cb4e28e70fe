package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An album (path = its name, count = its photos) or, with no path, one photo of the picker. */
public class GalleryItem {
    public String path;
    public String count;
    /** How many times the photo is among the chosen ones. */
    public int selectedCount;
    /** The photo's file, or an album's first photo (its thumbnail). */
    public String imagePath;

    public GalleryItem(String path, String count, String imagePath) {
        this.path = path;
        this.count = count;
        this.imagePath = imagePath;
    }

    public String getPath() {
        return path;
    }

    public Bitmap decodeThumbnail() {
        return decode(imagePath, 256);
    }

    /** Decodes the file at a power-of-two reduction that keeps both sides at least size. */
    public static Bitmap decode(String file, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }
}
