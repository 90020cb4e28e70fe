package com.dream.photography.DslrCamera.MORE;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The outline of the point-blur circle, drawn over the picture. It lies outside the captured
 * container, so the outline never reaches the saved file.
 */
public class DSLR_DrawerCircleView extends View {
    private static final long HIDE_DELAY_MS = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private float centerX;
    private float centerY;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public DSLR_DrawerCircleView(Context context) {
        this(context, null);
    }

    public DSLR_DrawerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
    }

    /**
     * Draws the circle at (x, y) in the overlay's coordinates. With hideLater (after a touch ends)
     * the outline goes away by itself a moment later; without it (while the slider is dragged) it
     * stays until the slider is let go.
     */
    public void drawCircle(int radius, float x, float y, boolean hideLater) {
        this.radius = radius;
        this.centerX = x;
        this.centerY = y;
        removeCallbacks(hideTask);
        if (hideLater) {
            postDelayed(hideTask, HIDE_DELAY_MS);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
