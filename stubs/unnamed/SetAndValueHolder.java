// Stand-in for a Dagger-provided value (not served here): the one unnamed.SetSupplier builds.
package unnamed;

import java.util.Set;

public final class SetAndValueHolder {
    public SetAndValueHolder(Set set, ValueHolder2 value) {}
}
