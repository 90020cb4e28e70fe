// Stand-in for AppCompat's package-private AppCompatSeekBarHelper: the tick marks unnamed.TintSeekBar draws.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;

public final class SeekBarHelper {
    private final SeekBar view;
    private Drawable tickMark;
    public SeekBarHelper(SeekBar view) { this.view = view; }
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        // Only the tick mark is read; AppCompat also sets the thumb and tints the tick mark.
        tickMark = a.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        a.recycle();
        if (tickMark != null) {
            tickMark.setCallback(view);
            updateDrawableState();
        }
    }
    public void updateDrawableState() {
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(view.getDrawableState())) {
            view.invalidateDrawable(tickMark);
        }
    }
    public void jumpToCurrentState() {
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }
    /** One tick mark at each step, centred on the track. */
    public void drawTickMarks(Canvas canvas) {
        int steps = view.getMax();
        if (tickMark == null || steps <= 1) {
            return;
        }
        // A negative intrinsic size gives 0 here, where AppCompat uses 1.
        int halfWidth = Math.max(tickMark.getIntrinsicWidth(), 0) / 2;
        int halfHeight = Math.max(tickMark.getIntrinsicHeight(), 0) / 2;
        tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) steps;
        int saved = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= steps; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saved);
    }
}
