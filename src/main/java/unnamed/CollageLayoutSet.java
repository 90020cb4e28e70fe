/*
 * Builds a fixed, ordered catalogue of collage templates sized to one photo canvas. The
 * constructor replaces the inherited layouts list and appends twelve PolygonLayout entries. Each
 * entry is built from its own list of four-corner polygons given in canvas pixels. Corners are
 * computed as fractions of the width and height, so the same templates scale to any canvas size.
 * Index 0 is the whole canvas, and later entries split it into more cells.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public class CollageLayoutSet extends CollageLayoutBase {

    /**
     * Each polygon lists its four corners in order around its edge, never diagonally across, so
     * consecutive points form the sides. Some polygons run clockwise and some counter-clockwise.
     */
    public CollageLayoutSet(int photoWidth, int photoHeight) {
        // The sizes are converted to float before any division so that halves and thirds keep
        // their fractions: a 301-pixel width gives w / 2 = 150.5 rather than the integer 150.
        float w = photoWidth;
        float h = photoHeight;
        // The inherited list is assigned afresh, so the templates appended below are its only
        // entries, in the order they are added.
        layouts = new ArrayList<>();
        ArrayList<PointF[]> points;

        // Single cell covering the whole canvas. Each template starts a new points list, so no two
        // PolygonLayout instances receive the same list object.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, 0), new PointF(0, h), new PointF(w, h), new PointF(w, 0)});
        layouts.add(new PolygonLayout(points));

        // Two side-by-side halves split at x = w / 2.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h), new PointF(w / 2, h),
                new PointF(w / 2, 0), new PointF(0, 0)});
        points.add(new PointF[]{new PointF(w / 2, 0), new PointF(w, 0),
                new PointF(w, h), new PointF(w / 2, h)});
        layouts.add(new PolygonLayout(points));

        // Two stacked halves split at y = h / 2; the first polygon is the band from h / 2 to h.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h / 2),
                new PointF(w, h / 2), new PointF(w, h)});
        points.add(new PointF[]{new PointF(0, h / 2), new PointF(0, 0),
                new PointF(w, 0), new PointF(w, h / 2)});
        layouts.add(new PolygonLayout(points));

        // Three overlapping cells: a panel spanning x 0.2w..0.8w and y 0..0.6h, and two halves
        // spanning y 0.4h..h. The band between 0.4h and 0.6h therefore belongs to the panel and to
        // one half at once; for h = 1000 that shared band is y 400 to 600.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(w * 0.2f, h * 0.6f), new PointF(w * 0.8f, h * 0.6f),
                new PointF(w * 0.8f, 0), new PointF(w * 0.2f, 0)});
        points.add(new PointF[]{new PointF(0, h), new PointF(w / 2, h),
                new PointF(w / 2, h * 0.4f), new PointF(0, h * 0.4f)});
        points.add(new PointF[]{new PointF(w / 2, h), new PointF(w, h),
                new PointF(w, h * 0.4f), new PointF(w / 2, h * 0.4f)});
        layouts.add(new PolygonLayout(points));

        // Two-by-two grid in which each cell is a quarter, for example 500 by 500 on a 1000 by
        // 1000 canvas.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h / 2), new PointF(w / 2, h / 2),
                new PointF(w / 2, 0), new PointF(0, 0)});
        points.add(new PointF[]{new PointF(0, h), new PointF(w / 2, h),
                new PointF(w / 2, h / 2), new PointF(0, h / 2)});
        points.add(new PointF[]{new PointF(w / 2, h / 2), new PointF(w, h / 2),
                new PointF(w, 0), new PointF(w / 2, 0)});
        points.add(new PointF[]{new PointF(w / 2, h), new PointF(w / 2, h / 2),
                new PointF(w, h / 2), new PointF(w, h)});
        layouts.add(new PolygonLayout(points));


        // The same four quarters as the previous template plus a fifth, centred square from 0.25
        // to 0.75 of each side, which covers the inner corner of every quarter.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h / 2), new PointF(w / 2, h / 2),
                new PointF(w / 2, 0), new PointF(0, 0)});
        points.add(new PointF[]{new PointF(0, h), new PointF(w / 2, h),
                new PointF(w / 2, h / 2), new PointF(0, h / 2)});
        points.add(new PointF[]{new PointF(w / 2, h / 2), new PointF(w, h / 2),
                new PointF(w, 0), new PointF(w / 2, 0)});
        points.add(new PointF[]{new PointF(w / 2, h), new PointF(w / 2, h / 2),
                new PointF(w, h / 2), new PointF(w, h)});
        points.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        PolygonLayout layout = new PolygonLayout(points);
        // Only this template calls setPadding, with 4; the others keep whatever PolygonLayout uses
        // when setPadding is not called.
        layout.setPadding(4);
        layouts.add(layout);

        // Two columns by three rows. 0.6666667f and 0.33333334f are the float values nearest 2/3
        // and 1/3, so on a 900-pixel height the row lines fall at about 300 and 600.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h * 0.6666667f),
                new PointF(w / 2, h * 0.6666667f), new PointF(w / 2, h)});
        points.add(new PointF[]{new PointF(w / 2, h), new PointF(w, h),
                new PointF(w, h * 0.6666667f), new PointF(w / 2, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(0, h * 0.6666667f), new PointF(0, h * 0.33333334f),
                new PointF(w / 2, h * 0.33333334f), new PointF(w / 2, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(w / 2, h * 0.33333334f), new PointF(w, h * 0.33333334f),
                new PointF(w, h * 0.6666667f), new PointF(w / 2, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(0, h * 0.33333334f), new PointF(0, 0),
                new PointF(w / 2, 0), new PointF(w / 2, h * 0.33333334f)});
        points.add(new PointF[]{new PointF(w, h * 0.33333334f), new PointF(w, 0),
                new PointF(w / 2, 0), new PointF(w / 2, h * 0.33333334f)});
        layouts.add(new PolygonLayout(points));

        // Three columns by two rows, with column lines at about w / 3 and 2w / 3 and the row line
        // at h / 2.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h / 2),
                new PointF(w * 0.33333334f, h / 2), new PointF(w * 0.33333334f, h)});
        points.add(new PointF[]{new PointF(0, h / 2), new PointF(0, 0),
                new PointF(w * 0.33333334f, 0), new PointF(w * 0.33333334f, h / 2)});
        points.add(new PointF[]{new PointF(w * 0.33333334f, 0), new PointF(w * 0.6666667f, 0),
                new PointF(w * 0.6666667f, h / 2), new PointF(w * 0.33333334f, h / 2)});
        points.add(new PointF[]{new PointF(w * 0.33333334f, h), new PointF(w * 0.6666667f, h),
                new PointF(w * 0.6666667f, h / 2), new PointF(w * 0.33333334f, h / 2)});
        points.add(new PointF[]{new PointF(w * 0.6666667f, 0), new PointF(w, 0),
                new PointF(w, h / 2), new PointF(w * 0.6666667f, h / 2)});
        points.add(new PointF[]{new PointF(w, h / 2), new PointF(w, h),
                new PointF(w * 0.6666667f, h), new PointF(w * 0.6666667f, h / 2)});
        layouts.add(new PolygonLayout(points));

        // The same six cells as the two-by-three template plus the centred square from 0.25 to
        // 0.75, here without a setPadding call.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h * 0.6666667f),
                new PointF(w / 2, h * 0.6666667f), new PointF(w / 2, h)});
        points.add(new PointF[]{new PointF(w / 2, h), new PointF(w, h),
                new PointF(w, h * 0.6666667f), new PointF(w / 2, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(0, h * 0.6666667f), new PointF(0, h * 0.33333334f),
                new PointF(w / 2, h * 0.33333334f), new PointF(w / 2, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(w / 2, h * 0.33333334f), new PointF(w, h * 0.33333334f),
                new PointF(w, h * 0.6666667f), new PointF(w / 2, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(0, h * 0.33333334f), new PointF(0, 0),
                new PointF(w / 2, 0), new PointF(w / 2, h * 0.33333334f)});
        points.add(new PointF[]{new PointF(w, h * 0.33333334f), new PointF(w, 0),
                new PointF(w / 2, 0), new PointF(w / 2, h * 0.33333334f)});

        points.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        layouts.add(new PolygonLayout(points));


        // The same six cells as the three-by-two template plus the same centred square.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h / 2),
                new PointF(w * 0.33333334f, h / 2), new PointF(w * 0.33333334f, h)});
        points.add(new PointF[]{new PointF(0, h / 2), new PointF(0, 0),
                new PointF(w * 0.33333334f, 0), new PointF(w * 0.33333334f, h / 2)});
        points.add(new PointF[]{new PointF(w * 0.33333334f, 0), new PointF(w * 0.6666667f, 0),
                new PointF(w * 0.6666667f, h / 2), new PointF(w * 0.33333334f, h / 2)});
        points.add(new PointF[]{new PointF(w * 0.33333334f, h), new PointF(w * 0.6666667f, h),
                new PointF(w * 0.6666667f, h / 2), new PointF(w * 0.33333334f, h / 2)});
        points.add(new PointF[]{new PointF(w * 0.6666667f, 0), new PointF(w, 0),
                new PointF(w, h / 2), new PointF(w * 0.6666667f, h / 2)});
        points.add(new PointF[]{new PointF(w, h / 2), new PointF(w, h),
                new PointF(w * 0.6666667f, h), new PointF(w * 0.6666667f, h / 2)});

        points.add(new PointF[]{new PointF(w * 0.25f, h * 0.25f), new PointF(w * 0.25f, h * 0.75f),
                new PointF(w * 0.75f, h * 0.75f), new PointF(w * 0.75f, h * 0.25f)});
        layouts.add(new PolygonLayout(points));

        // Eight overlapping tiles around the edge: 0.4 by 0.4 corner squares, and side tiles that
        // span 0.3..0.7 along their edge and reach 0.45 inward. Because the side tiles stop at
        // 0.45 and start at 0.55, the square between 0.45 and 0.55 on both axes lies in no tile.
        // On a 1000 by 1000 canvas that is the 100 by 100 area from 450 to 550.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h * 0.4f), new PointF(0, 0),
                new PointF(w * 0.4f, 0), new PointF(w * 0.4f, h * 0.4f)});
        points.add(new PointF[]{new PointF(w * 0.3f, h * 0.45f), new PointF(w * 0.7f, h * 0.45f),
                new PointF(w * 0.7f, 0), new PointF(w * 0.3f, 0)});
        points.add(new PointF[]{new PointF(w * 0.6f, 0), new PointF(w, 0),
                new PointF(w, h * 0.4f), new PointF(w * 0.6f, h * 0.4f)});
        points.add(new PointF[]{new PointF(0, h * 0.7f), new PointF(0, h * 0.3f),
                new PointF(w * 0.45f, h * 0.3f), new PointF(w * 0.45f, h * 0.7f)});
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h * 0.6f),
                new PointF(w * 0.4f, h * 0.6f), new PointF(w * 0.4f, h)});
        points.add(new PointF[]{new PointF(w * 0.3f, h * 0.55f), new PointF(w * 0.7f, h * 0.55f),
                new PointF(w * 0.7f, h), new PointF(w * 0.3f, h)});
        points.add(new PointF[]{new PointF(w * 0.6f, h * 0.6f), new PointF(w, h * 0.6f),
                new PointF(w, h), new PointF(w * 0.6f, h)});
        points.add(new PointF[]{new PointF(w * 0.55f, h * 0.7f), new PointF(w * 0.55f, h * 0.3f),
                new PointF(w, h * 0.3f), new PointF(w, h * 0.7f)});
        layouts.add(new PolygonLayout(points));

        // Three-by-three grid: the first eight cells are the border cells, and the ninth, added
        // last, is the centre cell.
        points = new ArrayList<>();
        points.add(new PointF[]{new PointF(0, h * 0.33333334f), new PointF(0, 0),
                new PointF(w * 0.33333334f, 0), new PointF(w * 0.33333334f, h * 0.33333334f)});
        points.add(new PointF[]{new PointF(w * 0.33333334f, h * 0.33333334f), new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(w * 0.6666667f, 0), new PointF(w * 0.33333334f, 0)});
        points.add(new PointF[]{new PointF(w * 0.6666667f, 0), new PointF(w, 0),
                new PointF(w, h * 0.33333334f), new PointF(w * 0.6666667f, h * 0.33333334f)});
        points.add(new PointF[]{new PointF(0, h * 0.6666667f), new PointF(0, h * 0.33333334f),
                new PointF(w * 0.33333334f, h * 0.33333334f), new PointF(w * 0.33333334f, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(0, h), new PointF(0, h * 0.6666667f),
                new PointF(w * 0.33333334f, h * 0.6666667f), new PointF(w * 0.33333334f, h)});
        points.add(new PointF[]{new PointF(w * 0.33333334f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h), new PointF(w * 0.33333334f, h)});
        points.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w, h * 0.6666667f),
                new PointF(w, h), new PointF(w * 0.6666667f, h)});
        points.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(w, h * 0.33333334f), new PointF(w, h * 0.6666667f)});
        points.add(new PointF[]{new PointF(w * 0.6666667f, h * 0.6666667f), new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(w * 0.33333334f, h * 0.33333334f), new PointF(w * 0.33333334f, h * 0.6666667f)});
        layouts.add(new PolygonLayout(points));


    }
}
