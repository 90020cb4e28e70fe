// Stand-in for a default-value binding (not served here): the value unnamed.DefaultValueSupplier returns.
package unnamed;

import java.util.ArrayList;

public final class DefaultValueFactory {
    public static Object create() { return new ArrayList<>(Defaults.DEFAULT_LIST); }
}
