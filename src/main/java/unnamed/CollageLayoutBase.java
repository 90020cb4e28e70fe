package unnamed;

import java.util.ArrayList;

/** A set of collage templates. */
public abstract class CollageLayoutBase {
    public ArrayList<PolygonLayout> layouts;

    /** The first template with exactly count cells, or null. */
    public PolygonLayout layoutFor(int count) {
        for (PolygonLayout layout : layouts) {
            if (layout.cells.size() == count) {
                return layout;
            }
        }
        return null;
    }
}
