/*
 * Each get call reads a set from setProvider, cast to SetStore, then a value from valueProvider,
 * and wraps both in a new SetAndValueHolder; nothing is cached.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements ModelSource {
    public final ModelStore setProvider;
    public final ModelStore valueProvider;

    public SetSupplier(final ModelStore setProvider, final ModelStore valueProvider) {
        this.setProvider = setProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        Set set = ((SetStore) setProvider).get();
        return new SetAndValueHolder(set, (ValueHolder2) valueProvider.get());
    }
}
