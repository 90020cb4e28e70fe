package unnamed;

/**
 * Static pass-throughs to FlagSource and FlagParser. Each returns exactly what its delegate
 * returns, adding no defaults, checks or caching.
 */
public final class FlagReader {
  public static final int getDefaultInt() {
    return FlagSource.getInt();
  }

  public static final int getIntFlag(String s, int i, int i1, int i2) {
    return FlagParser.getInt(s, i, i1, i2);
  }

  public static final long getLongFlag(String s, long j, long j1, long j2) {
    return FlagParser.getLong(s, j, j1, j2);
  }

  public static final String getStringFlag(String s) {
    return FlagSource.getString(s);
  }

  public static final boolean getBooleanFlag(String s, boolean b) {
    return FlagParser.getBoolean(s, b);
  }

  public static int getIntFlagWithTag(String s, int i, int i1, int i2, int i3, Object o) {
    return FlagParser.getIntWithDefaults(s, i, i1, i2, i3, o);
  }

  public static long getLongFlagWithTag(String s, long j, long j1, long j2, int i, Object o) {
    return FlagParser.getLongWithDefaults(s, j, j1, j2, i, o);
  }
}
