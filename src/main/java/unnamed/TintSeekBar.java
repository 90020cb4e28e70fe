package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that forwards drawable state, jump-to-state and drawing to SeekBarHelper, so the
 * helper's drawables follow the view.
 */
public class TintSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, DefaultAttrs.seekBarStyle);
    }

    public TintSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewInitializer runs before the helper is created and reads the attributes.
        ViewInitializer.initialize(this, getContext());
        this.helper = new SeekBarHelper(this);
        this.helper.loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        this.helper.updateDrawableState();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        this.helper.jumpToCurrentState();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Tick marks are drawn after super, so they sit on top of the bar.
        super.onDraw(canvas);
        this.helper.drawTickMarks(canvas);
    }
}
