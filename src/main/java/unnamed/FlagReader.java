/*
 * Static facade over FlagSource and FlagParser; each method forwards its arguments unchanged and
 * returns the result.
 */
package unnamed;

public final class FlagReader {
  public static final int getDefaultInt() {
    return FlagSource.getInt();
  }

  /**
   * The name, default and bounds reach FlagParser exactly as given; any clamping or fallback
   * happens there.
   */
  public static final int getIntFlag(String name, int defaultValue, int minValue, int maxValue) {
    return FlagParser.getInt(name, defaultValue, minValue, maxValue);
  }

  public static final long getLongFlag(String name, long defaultValue, long minValue, long maxValue) {
    return FlagParser.getLong(name, defaultValue, minValue, maxValue);
  }

  public static final String getStringFlag(String name) {
    return FlagSource.getString(name);
  }

  public static final boolean getBooleanFlag(String name, boolean defaultValue) {
    return FlagParser.getBoolean(name, defaultValue);
  }

  /**
   * Same as getIntFlag but also forwards mask and marker; FlagParser decides how they are used.
   */
  public static int getIntFlagWithTag(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
    return FlagParser.getIntWithDefaults(name, defaultValue, minValue, maxValue, mask, marker);
  }

  /**
   * Long counterpart of getIntFlagWithTag, with the same pass-through of mask and marker.
   */
  public static long getLongFlagWithTag(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
    return FlagParser.getLongWithDefaults(name, defaultValue, minValue, maxValue, mask, marker);
  }
}
