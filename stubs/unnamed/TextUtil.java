// Stand-in for the ads SDK's string helper (not served here): the comparison unnamed.SetPaidv2PersonalizationEnabledHandler makes.
package unnamed;

import java.util.Objects;

public final class TextUtil {
    public static boolean safeEquals(String first, String second) { return Objects.equals(first, second); }
}
