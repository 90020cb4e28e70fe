package unnamed;

import android.view.View;

/**
 * Mirrors a view left to right; a second flip undoes the first.
 */
public class ViewFlipper {
    public static void flip(View view, Orientation orientation) {
        view.setScaleX(-view.getScaleX());
    }
}
