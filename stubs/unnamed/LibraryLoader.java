// Stand-in for media3's MediaLibraryInfo.registerModule (not served here): the call unnamed.DefaultExtractorInput makes.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LibraryLoader {
    private static final Set<String> MODULES = new HashSet<>();
    public static synchronized void loadLibrary(String name) { MODULES.add(name); }
}
