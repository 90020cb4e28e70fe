// Stand-in for kotlinx.coroutines' SystemPropsKt (not served here): the reads unnamed.FlagReader makes.
package unnamed;

public final class FlagSource {
    public static int getInt() { return Runtime.getRuntime().availableProcessors(); }
    public static String getString(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
