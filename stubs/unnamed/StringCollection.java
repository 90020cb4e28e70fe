// Stand-in for a string collection of unknown origin (not served here): the strings unnamed.StringIterator walks.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class StringCollection {
    private final Collection<String> strings = new ArrayList<>();
    public static Collection<String> getStrings(StringCollection collection) { return collection.strings; }
}
