// Stand-in for Dagger's internal.Preconditions (not served here): the checks the unnamed Dagger factories and ComponentBuilder2 make.
package unnamed;

import java.util.Objects;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) { return Objects.requireNonNull(reference); }
    public static <T> void checkBuilderRequirement(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
