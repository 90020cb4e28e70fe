/*
 * Factory whose get() builds a new DependentService on every call from the provider's current
 * ServiceDependency.
 */
package unnamed;

public final class FactorySupplier implements InstanceFactory {
    public final InstanceProvider provider;

    @Override
    public final Object get() {
        return new DependentService((ServiceDependency) this.provider.get());
    }

    public FactorySupplier(InstanceProvider provider) {
        this.provider = provider;
    }
}
