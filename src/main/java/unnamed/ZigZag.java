/*
 * Decodes zigzag-encoded integers back to signed values; the constructor ignores its input.
 */
package unnamed;

public class ZigZag {
    public ZigZag(CodedInput input) {
    }

    public static final int DEFAULT = 0;

    public static int decodeInt(int value) {
        // Example: 3 gives -1 ^ 1 = -2, and 4 gives 0 ^ 2 = 2.
        return (-(value & 1)) ^ (value >>> 1);
    }

    public static long decodeLong(long value) {
        return (-(value & 1)) ^ (value >>> 1);
    }
}
