// Stand-in for an item of unknown origin (not served here): the field unnamed.AscendingComparator reads.
package unnamed;

public class SortableItem {
    public int order;
}
