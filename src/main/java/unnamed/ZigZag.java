package unnamed;

public class ZigZag {
    public ZigZag(CodedInput input) {
    }

    public static final int DEFAULT = 0;

    /**
     * Zig-zag decoding maps even inputs to non-negative values and odd inputs to negative ones:
     * 0→0, 1→-1, 2→1, 3→-2.
     */
    public static int decodeInt(int i) {
        return (-(i & 1)) ^ (i >>> 1);
    }

    public static long decodeLong(long j) {
        return (-(j & 1)) ^ (j >>> 1);
    }
}
