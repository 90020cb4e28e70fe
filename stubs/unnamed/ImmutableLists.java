// Stand-in for Guava's ImmutableList.copyOf (not served here): the copy unnamed.OpusReader makes.
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
    public static List copyOf(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
