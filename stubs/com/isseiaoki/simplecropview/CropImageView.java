// Stands in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView), which cannot be had here:
// shows the image fitted in the view under a crop frame of the chosen aspect (largest that fits, centred),
// moved by a drag inside it and resized from its corners; rotates the image; gives the pixels under the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * This stub has no RATIO_4_3, CUSTOM or circle modes, unlike SimpleCropView.
     */
    public enum CropMode { FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_9_16, RATIO_16_9, FREE }

    /**
     * Only ROTATE_M90D exists in this stub, whereas SimpleCropView's RotateDegrees also holds
     * other quarter turns in both directions.
     */
    public enum RotateDegrees { ROTATE_M90D }

    private static final float HANDLE_PX = 48f;
    private Bitmap source;
    private CropMode mode = CropMode.FREE;
    private float customRatio;
    /** The frame in source bitmap pixels. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /** -1: none, 0..3: corner dragged (bit 0 = left, bit 1 = top), 4: whole frame. */
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        customRatio = 0;
        resetFrame();
    }

    /**
     * SimpleCropView switches the mode to CUSTOM here; this stub keeps the mode and lets the ratio
     * override it until the next setCropMode call.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        customRatio = (float) ratioX / ratioY;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        // The degrees argument is ignored and the image always turns a quarter counter-clockwise,
        // whereas SimpleCropView turns by the angle passed.
        rotation.postRotate(-90);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true));
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /** Width / height of the frame, 0 for any. */
    private float ratio() {
        if (customRatio > 0) {
            return customRatio;
        }
        switch (mode) {
            case FIT_IMAGE:
                return (float) source.getWidth() / source.getHeight();
            case SQUARE:
                return 1f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_9_16:
                return 9f / 16f;
            case RATIO_16_9:
                return 16f / 9f;
            default:
                return 0f;
        }
    }

    private void resetFrame() {
        if (source == null) {
            return;
        }
        float width = source.getWidth();
        float height = source.getHeight();
        float ratio = ratio();
        if (ratio > 0) {
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        frame.set((source.getWidth() - width) / 2f, (source.getHeight() - height) / 2f,
                (source.getWidth() + width) / 2f, (source.getHeight() + height) / 2f);
        invalidate();
    }

    private Matrix imageToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF r = new RectF(frame);
        imageToView().mapRect(r);
        canvas.drawRect(0, 0, getWidth(), r.top, shadePaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, shadePaint);
        canvas.drawRect(r, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        Matrix toImage = new Matrix();
        imageToView().invert(toImage);
        float[] p = {event.getX(), event.getY()};
        toImage.mapPoints(p);
        float x = Math.max(0, Math.min(source.getWidth(), p[0]));
        float y = Math.max(0, Math.min(source.getHeight(), p[1]));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float handle = toImage.mapRadius(HANDLE_PX);
                dragging = -1;
                for (int corner = 0; corner < 4; corner++) {
                    float cx = (corner & 1) != 0 ? frame.left : frame.right;
                    float cy = (corner & 2) != 0 ? frame.top : frame.bottom;
                    if (Math.hypot(p[0] - cx, p[1] - cy) <= handle) {
                        dragging = corner;
                    }
                }
                if (dragging < 0 && frame.contains(p[0], p[1])) {
                    dragging = 4;
                }
                lastX = x;
                lastY = y;
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    float dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragging >= 0) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = -1;
                return true;
        }
    }

    /** Moves the dragged corner to (x, y), keeping the aspect if one is set and the frame inside the image. */
    private void resizeFrame(float x, float y) {
        RectF f = new RectF(frame);
        boolean left = (dragging & 1) != 0;
        boolean top = (dragging & 2) != 0;
        if (left) f.left = x; else f.right = x;
        if (top) f.top = y; else f.bottom = y;
        float ratio = ratio();
        if (ratio > 0) {
            float height = f.width() / ratio;
            if (top) f.top = f.bottom - height; else f.bottom = f.top + height;
        }
        // Here the smallest frame side is a tenth of the shorter image side in bitmap pixels,
        // while SimpleCropView uses a minimum frame size set in dp.
        float min = Math.min(source.getWidth(), source.getHeight()) / 10f;
        if (f.width() >= min && f.height() >= min && f.left >= 0 && f.top >= 0
                && f.right <= source.getWidth() && f.bottom <= source.getHeight()) {
            frame.set(f);
        }
    }
}
