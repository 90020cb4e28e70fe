// Stand-in for ExoPlayer's Assertions.checkIndex (not served here): the check unnamed.Timeline makes.
package unnamed;

public final class IndexChecks {
    public static int checkIndex(int index, int start, int limit) {
        if (index < start || index >= limit) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }
}
