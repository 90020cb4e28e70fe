// Stands in for the sticker library's DrawableSticker (com.xiaopo.flying.sticker), under the name and package the
// app's files import it by: a sticker that shows a Drawable at its own size.
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class StickerDrawable extends StickerItem {
    private final Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }
}
