// Stand-in for Dagger's Factory (not served here): the method unnamed.FactorySupplier implements.
package unnamed;

public interface InstanceFactory {
    Object get();
}
