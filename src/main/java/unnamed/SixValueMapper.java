package unnamed;

public final class SixValueMapper {

    // Values are 1-based, indices 0-based; unknown indices map to 1.
    public static int indexToValue(int index) {
        // Index 0 gives 1 and index 5 gives 6; -1 or 6 fall back to 1.
        for (int value : new int[]{1, 2, 3, 4, 5, 6}) {
            if (value - 1 == index) {
                return value;
            }
        }
        return 1;
    }
}
