// Stand-in for ExoPlayer's Util.binarySearchFloor (not served here): the search unnamed.ProgressiveSeekHandler makes.
package unnamed;

import java.util.Arrays;

public final class ArrayUtils {
    /** Index of the last element below value (or equal to it when inclusive), -1 if none. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
