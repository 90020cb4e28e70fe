/*
 * SeekBar that hands extra drawable work to a SeekBarHelper. The constructor checks the AppCompat
 * theme and loads the helper from XML attributes. The state, jump and draw overrides each call the
 * superclass first and then the helper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.ThemeUtils;

public class TintSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        // The two-argument form uses AppCompat's seekBarStyle attribute as the default style.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public TintSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The theme check runs before the helper is created and reads the attributes.
        ThemeUtils.checkAppCompatTheme(this, getContext());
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
        super.onDraw(canvas);
        // Tick marks are drawn after super.onDraw, so they are painted over the bar.
        this.helper.drawTickMarks(canvas);
    }
}
