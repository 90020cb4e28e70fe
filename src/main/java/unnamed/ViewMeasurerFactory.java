/*
 * Contract for building a LayoutMeasurer.Result from a ViewGroup, using a SizeMeasurer that takes
 * the group and two ints, and a supplier of an int.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewMeasurerFactory {
    LayoutMeasurer.Result createLayout(ViewGroup viewGroup, SizeMeasurer sizeMeasurer, ViewIntSupplier viewIntSupplier);

    public interface ViewIntSupplier {
        int apply();
    }

    public interface SizeMeasurer {
        int measure(ViewGroup viewGroup, int i, int j);
    }
}
