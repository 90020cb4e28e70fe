// Stands in for com.xiaopo.flying.sticker.StickerView (the StickerView library), which cannot be had here:
// a layout that draws stickers over its children; one finger moves the touched sticker, two scale and turn it;
// locked, it shows no frame and takes no sticker touches (set before a capture).
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.StickerItem;

public class StickerView extends FrameLayout {
    /**
     * This stub never calls onStickerDeleted, onStickerFlipped or onStickerDoubleTapped because it
     * draws no corner icons and detects no double tap; StickerView calls them from its delete and
     * flip icons and on a double tap.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(StickerItem sticker);

        void onStickerClicked(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);

        void onStickerDragFinished(StickerItem sticker);

        void onStickerTouchedDown(StickerItem sticker);

        void onStickerZoomFinished(StickerItem sticker);

        void onStickerFlipped(StickerItem sticker);

        void onStickerDoubleTapped(StickerItem sticker);
    }

    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private final ArrayList<StickerItem> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private StickerItem current;
    private boolean locked;
    private OnStickerOperationListener listener;
    private int mode = NONE;
    private boolean moved;
    private float downX, downY, downDistance, downAngle, midX, midY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(3f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds the sticker centred, fitted into half the view, and selects it. */
    public StickerView addSticker(StickerItem sticker) {
        float scale = 1f;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        current = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        // Only the border is drawn; StickerView also draws its delete, zoom and flip icons on the
        // corners, so a sticker here can be scaled only with two fingers.
        if (!locked && current != null) {
            float[] c = current.getMappedCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
        }
    }

    private StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(x, y);
                invalidate();
                if (current == null) {
                    return super.onTouchEvent(event);
                }
                stickers.remove(current);
                stickers.add(current);
                mode = DRAG;
                moved = false;
                downX = x;
                downY = y;
                downMatrix.set(current.matrix);
                if (listener != null) {
                    listener.onStickerTouchedDown(current);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    downDistance = Math.max(1f, distance(event));
                    downAngle = angle(event);
                    downMatrix.set(current.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return super.onTouchEvent(event);
                }
                if (mode == DRAG && (moved || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    moved = true;
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    moved = true;
                    float scale = distance(event) / downDistance;
                    current.matrix.set(downMatrix);
                    current.matrix.postScale(scale, scale, midX, midY);
                    current.matrix.postRotate(angle(event) - downAngle, midX, midY);
                    current.matrix.postTranslate((event.getX(0) + event.getX(1)) / 2f - midX, (event.getY(0) + event.getY(1)) / 2f - midY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM && current != null && listener != null) {
                    listener.onStickerZoomFinished(current);
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    return super.onTouchEvent(event);
                }
                if (listener != null && mode == DRAG) {
                    if (moved) {
                        listener.onStickerDragFinished(current);
                    } else {
                        listener.onStickerClicked(current);
                    }
                }
                mode = NONE;
                return true;
            default:
                mode = NONE;
                return super.onTouchEvent(event);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
