/*
 * Loads a CheckedTextView's check mark drawable and tint from XML attributes, and reapplies the
 * tint when the tint settings change. loadFromAttributes runs against the view's styled attributes
 * and sends tint values from XML through CheckMarkSupport rather than writing the fields directly.
 * Each setter records a value plus a flag and then calls applyCheckMarkTint, which wraps, tints
 * and reinstalls the current drawable. skipOrApplyTint alternates between applying and skipping,
 * with skipNextApply as its only state between calls.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

/**
 * Helper class that loads and tints the check mark drawable of a {@link CheckedTextView}.
 */
public class CheckedTextViewHelper {

    public final CheckedTextView view;

    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;

    /**
     * These flags record whether a tint was ever set, apart from its value, so a tint list set
     * explicitly to null still counts as set and is applied as null.
     */
    public boolean hasCheckMarkTintList = false;
    public boolean hasCheckMarkTintMode = false;

    /**
     * Starts false, so the first skipOrApplyTint call applies the tint.
     */
    public boolean skipNextApply;

    public CheckedTextViewHelper(CheckedTextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, Styleable.CheckedTextView, defStyleAttr, 0);

        // Records the attribute data for view inspection, using the same styleable and
        // defStyleAttr as the read above.
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(),
                Styleable.CheckedTextView, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);

        try {
            // Becomes true only when the compat check mark loads. A checkMarkCompat reference to a
            // missing resource throws NotFoundException and leaves this false, so the framework
            // attribute is used instead.
            boolean shouldSkipDefaultCheckedTextViewCheckMarkDrawable = false;

            if (a.hasValue(Styleable.CheckedTextView_checkMarkCompat)) {
                int checkMarkResId = a.getResourceId(Styleable.CheckedTextView_checkMarkCompat, 0);
                if (checkMarkResId != 0) {
                    try {
                        view.setCheckMarkDrawable(AppCompatResources.getDrawable(view.getContext(), checkMarkResId));
                        shouldSkipDefaultCheckedTextViewCheckMarkDrawable = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Fall back to the framework check mark attribute.
                    }
                }
            }

            if (!shouldSkipDefaultCheckedTextViewCheckMarkDrawable
                    && a.hasValue(Styleable.CheckedTextView_android_checkMark)) {
                int checkMarkResId = a.getResourceId(Styleable.CheckedTextView_android_checkMark, 0);
                if (checkMarkResId != 0) {
                    view.setCheckMarkDrawable(AppCompatResources.getDrawable(view.getContext(), checkMarkResId));
                }
            }

            if (a.hasValue(Styleable.CheckedTextView_checkMarkTint)) {
                CheckMarkSupport
                        .setCheckMarkTintList(view,
                                a.getColorStateList(Styleable.CheckedTextView_checkMarkTint));
            }

            if (a.hasValue(Styleable.CheckedTextView_checkMarkTintMode)) {
                // A tint mode integer that parseTintMode does not recognise maps to the null
                // fallback passed here.
                CheckMarkSupport
                        .setCheckMarkTintMode(
                                view,
                                DrawableUtils.parseTintMode(
                                        a.getInt(Styleable.CheckedTextView_checkMarkTintMode, -1),
                                        null));
            }
        } finally {
            // Recycling in finally releases the typed array even when a drawable lookup throws.
            a.recycle();
        }
    }

    public void setCheckMarkTintList(ColorStateList tint) {
        checkMarkTintList = tint;
        hasCheckMarkTintList = true;

        applyCheckMarkTint();
    }

    /**
     * Applies the tint on every other call.
     */
    public void skipOrApplyTint() {
        // Starting from false, the first call sets the flag and applies the tint, the second
        // clears it and returns, and the third applies again.
        if (skipNextApply) {
            skipNextApply = false;
            return;
        } else {
            skipNextApply = true;
            applyCheckMarkTint();
        }
    }

    public ColorStateList getCheckMarkTintList() {
        return checkMarkTintList;
    }

    public void setCheckMarkTintMode(PorterDuff.Mode tintMode) {
        checkMarkTintMode = tintMode;
        hasCheckMarkTintMode = true;

        applyCheckMarkTint();
    }

    public PorterDuff.Mode getCheckMarkTintMode() {
        return checkMarkTintMode;
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = CheckMarkSupport.getCheckMarkDrawable(view);
        if (checkMarkDrawable != null && (hasCheckMarkTintList || hasCheckMarkTintMode)) {
            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource; wrap lets the DrawableCompat tint calls take effect.
            checkMarkDrawable = DrawableCompat.wrap(checkMarkDrawable).mutate();

            if (hasCheckMarkTintList) {
                DrawableCompat.setTintList(checkMarkDrawable, checkMarkTintList);
            }

            if (hasCheckMarkTintMode) {
                DrawableCompat.setTintMode(checkMarkDrawable, checkMarkTintMode);
            }

            // Copying the view's current drawable state lets the new drawable show the right
            // checked or pressed look at once, not only after the next state change.
            if (checkMarkDrawable.isStateful()) {
                checkMarkDrawable.setState(view.getDrawableState());
            }

            // Reached only with a drawable and at least one flag set; otherwise the method changes
            // nothing.
            view.setCheckMarkDrawable(checkMarkDrawable);
        }
    }
}
