package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/** One collage template: its cells, each four corners in picture pixels, drawn in order. */
public class PolygonLayout {
    public ArrayList<PointF[]> cells;
    /** Space kept free inside each cell's edge, in pixels. */
    public int padding;

    public PolygonLayout(ArrayList<PointF[]> cells) {
        this.cells = cells;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public Path cellPath(int index) {
        Path path = new Path();
        PointF[] corners = cells.get(index);
        path.moveTo(corners[0].x, corners[0].y);
        for (int i = 1; i < corners.length; i++) {
            path.lineTo(corners[i].x, corners[i].y);
        }
        path.close();
        return path;
    }

    /**
     * Draws pictures[i] into cell i, clipped to the cell: cropped to fill it (crop) or fitted
     * whole inside it. A null picture leaves its cell as it is.
     */
    public void draw(Canvas canvas, Bitmap[] pictures, boolean crop) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < cells.size() && i < pictures.length; i++) {
            if (pictures[i] == null) {
                continue;
            }
            RectF cell = cellBounds(i);
            cell.inset(padding, padding);
            RectF source = new RectF(0, 0, pictures[i].getWidth(), pictures[i].getHeight());
            Matrix matrix = new Matrix();
            if (crop) {
                float scale = Math.max(cell.width() / source.width(), cell.height() / source.height());
                matrix.setScale(scale, scale);
                matrix.postTranslate(cell.centerX() - source.width() * scale / 2, cell.centerY() - source.height() * scale / 2);
            } else {
                matrix.setRectToRect(source, cell, Matrix.ScaleToFit.CENTER);
            }
            canvas.save();
            canvas.clipPath(cellPath(i));
            canvas.clipRect(cell);
            canvas.drawBitmap(pictures[i], matrix, paint);
            canvas.restore();
        }
    }

    /** The smallest rectangle around the cell's corners (all the templates' cells are such rectangles). */
    public RectF cellBounds(int index) {
        RectF bounds = null;
        for (PointF corner : cells.get(index)) {
            if (bounds == null) {
                bounds = new RectF(corner.x, corner.y, corner.x, corner.y);
            } else {
                bounds.union(corner.x, corner.y);
            }
        }
        return bounds;
    }

    /** The last-drawn (topmost) cell holding the point, or -1. */
    public int cellAt(float x, float y) {
        for (int i = cells.size() - 1; i >= 0; i--) {
            if (cellBounds(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
}
