package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Runs one filter over a bitmap's pixels on the CPU and gives the result as a new bitmap of the
 * same size; the input is left as it is.
 */
public class FilterPipeline {

    /** A filter of the pipeline: works on ARGB pixels in place; its strength is set in percent. */
    public interface Filter {
        void setStrength(int percent);

        void apply(int[] pixels, int width, int height);
    }

    public Filter filter;

    public FilterPipeline(Context context) {
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /** Nothing is drawn ahead on the CPU: the filter runs when the bitmap is asked for. */
    public void render() {
    }

    public Bitmap getBitmapWithFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (filter != null) {
            filter.apply(pixels, width, height);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
