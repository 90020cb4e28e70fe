// Stand-in for a default-value binding (not served here): the list that unnamed.DefaultValueFactory copies.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    public static final List DEFAULT_LIST = Collections.emptyList();
}
