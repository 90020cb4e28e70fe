// Stands in for com.rm.freedrawview.FreeDrawView (the FreeDrawView library), which cannot be had here:
// a transparent view that records finger paths while enabled, with paint width, colour, alpha, undo and redo.
package com.rm.freedrawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.PathRedoUndoCountChangeListener;
import unnamed.PathDrawnListener;

public class FreeDrawView extends View {
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private final ArrayList<Path> undonePaths = new ArrayList<>();
    private final ArrayList<Paint> undonePaints = new ArrayList<>();
    private Path currentPath;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PathDrawnListener pathListener;
    private PathRedoUndoCountChangeListener countListener;

    public FreeDrawView(Context context) {
        this(context, null);
    }

    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(25f);
    }

    public void setOnPathDrawnListener(PathDrawnListener listener) {
        pathListener = listener;
    }

    public void setPathRedoUndoCountChangeListener(PathRedoUndoCountChangeListener listener) {
        countListener = listener;
    }

    public float getPaintWidth() {
        return paint.getStrokeWidth();
    }

    public void setPaintWidthPx(float width) {
        paint.setStrokeWidth(width);
    }

    /** Keeps the current alpha, as the colour swatches are opaque. */
    public void setPaintColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setPaintAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void undoLast() {
        move(paths, paints, undonePaths, undonePaints);
    }

    public void redoLast() {
        move(undonePaths, undonePaints, paths, paints);
    }

    private void move(ArrayList<Path> fromPaths, ArrayList<Paint> fromPaints, ArrayList<Path> toPaths, ArrayList<Paint> toPaints) {
        if (fromPaths.isEmpty()) {
            return;
        }
        toPaths.add(fromPaths.remove(fromPaths.size() - 1));
        toPaints.add(fromPaints.remove(fromPaints.size() - 1));
        notifyCounts();
        invalidate();
    }

    private void notifyCounts() {
        if (countListener != null) {
            countListener.onUndoCountChanged(paths.size());
            countListener.onRedoCountChanged(undonePaths.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view lets touches through to the photo below it.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                if (pathListener != null) {
                    pathListener.onPathStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x + 0.1f, y);
                    paths.add(currentPath);
                    paints.add(new Paint(paint));
                    undonePaths.clear();
                    undonePaints.clear();
                    currentPath = null;
                    if (pathListener != null) {
                        pathListener.onNewPathDrawn();
                    }
                    notifyCounts();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
    }
}
