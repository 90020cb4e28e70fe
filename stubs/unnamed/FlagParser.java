// Stand-in for kotlinx.coroutines' SystemPropsKt (not served here): the parses unnamed.FlagReader makes.
package unnamed;

public final class FlagParser {
    public static long getLong(String name, long defaultValue, long minValue, long maxValue) {
        String value = FlagSource.getString(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue
                    + ", but is '" + parsed + "'");
        }
        return parsed;
    }
    public static int getInt(String name, int defaultValue, int minValue, int maxValue) {
        return (int) getLong(name, defaultValue, minValue, maxValue);
    }
    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = FlagSource.getString(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
    /** Kotlin default-argument bridges: mask bit 4 leaves the minimum at 1, bit 8 the maximum at MAX_VALUE. */
    public static int getIntWithDefaults(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return getInt(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }
    public static long getLongWithDefaults(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return getLong(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }
}
