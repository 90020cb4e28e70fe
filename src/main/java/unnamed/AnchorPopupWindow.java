package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.PopupWindowCompat;

/**
 * A {@link PopupWindow} that reads its overlap-anchor flag and its background
 * from styled attributes.
 */
public class AnchorPopupWindow extends PopupWindow {
    // When set, the overlap anchor is applied here by shifting the y offset;
    // otherwise it is handed to PopupWindowCompat.
    public static final boolean OVERLAP_ANCHOR_SUPPORTED = false;

    /**
     * Only written by applyOverlapAnchor and read by the show and update overrides when
     * OVERLAP_ANCHOR_SUPPORTED is true. Otherwise it stays false.
     */
    public boolean overlapAnchor;

    /**
     * Create a new popup window and apply the overlap anchor and background
     * found in the styled attributes.
     *
     * @param context  The Context the view is running in.
     * @param attrs    The attributes of the XML tag that is inflating the popup
     *                 window.
     * @param defStyle Style attribute in the current theme that contains
     *                 default values for the popup window.
     * @param defStyleRes A resource identifier of a style resource that
     *                    supplies default values for the popup window.
     */
    public AnchorPopupWindow(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        super(context, attrs, defStyle, defStyleRes);

        // Runs after the superclass constructor, so the background and overlap flag set here
        // override whatever the superclass applied.
        initFromAttributes(context, attrs, defStyle, defStyleRes);
    }

    public final void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context,
                attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);

        // Applied only when the attribute is present, so a missing attribute leaves the current
        // overlap setting alone rather than forcing it to false.
        if (a.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            applyOverlapAnchor(a.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
        }
        setBackgroundDrawable(a.getDrawable(R.styleable.PopupWindow_android_popupBackground));
        // Recycled only after the last read; reading after recycle is not allowed.
        a.recycle();
    }

    public final void applyOverlapAnchor(boolean overlapAnchor) {
        if (OVERLAP_ANCHOR_SUPPORTED) {
            this.overlapAnchor = overlapAnchor;
        } else {
            PopupWindowCompat.setOverlapAnchor(this, overlapAnchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Shifting up by the anchor height puts the popup's top at the anchor's top. For example,
        // a 48 px anchor with yoff 10 passes -38.
        super.showAsDropDown(anchor, xoff, OVERLAP_ANCHOR_SUPPORTED && overlapAnchor
                ? yoff - anchor.getHeight() : yoff);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        // Same shift as showAsDropDown, so repositioning keeps the popup in the same place
        // relative to the anchor.
        super.update(anchor, xoff, OVERLAP_ANCHOR_SUPPORTED && overlapAnchor
                ? yoff - anchor.getHeight() : yoff, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The gravity variant needs the same shift, or it would place the popup differently from
        // the other overloads.
        super.showAsDropDown(anchor, xoff, OVERLAP_ANCHOR_SUPPORTED && overlapAnchor
                ? yoff - anchor.getHeight() : yoff, gravity);
    }
}
