/*
 * Orders SortableItem objects by their order field, lowest first, through one shared INSTANCE.
 */
package unnamed;

import java.util.Comparator;

public final class AscendingComparator implements Comparator {
    public static final AscendingComparator INSTANCE = new AscendingComparator();

    @Override
    public final int compare(Object first, Object second) {
        SortableItem firstItem = (SortableItem) first;
        SortableItem secondItem = (SortableItem) second;
        // Orders 2 and 5 give -3, so the first item sorts earlier.
        return firstItem.order - secondItem.order;
    }
}
