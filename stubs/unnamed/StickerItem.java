// Stands in for the sticker library's Sticker (com.xiaopo.flying.sticker), under the name and package the app's
// files import it by: something of a given size drawn through its own matrix (place, scale, turn).
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class StickerItem {
    public final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** Whether the point (view coordinates) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    /** The four corners in view coordinates, clockwise from top left. */
    public float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }
}
