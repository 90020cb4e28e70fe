// Stand-in for core 1.5's CheckedTextViewCompat (core 1.3.2 has none): the calls unnamed.CheckedTextViewHelper makes.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckMarkSupport {
    /**
     * This calls the platform method directly, which exists only from API 21;
     * CheckedTextViewCompat falls back on older API levels.
     */
    public static void setCheckMarkTintList(CheckedTextView view, ColorStateList tint) {
        view.setCheckMarkTintList(tint);
    }
    public static void setCheckMarkTintMode(CheckedTextView view, PorterDuff.Mode tintMode) {
        view.setCheckMarkTintMode(tintMode);
    }
    public static Drawable getCheckMarkDrawable(CheckedTextView view) { return view.getCheckMarkDrawable(); }
}
