// Stand-in for ExoPlayer's Assertions (not served here): the check unnamed.Ac4Reader, AdtsReader and OpusReader call.
package unnamed;

import java.util.Objects;

public final class Assertions {
    public static <T> T checkNotNull(T reference) { return Objects.requireNonNull(reference); }
}
