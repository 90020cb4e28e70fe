// Stand-in for javax.inject's Provider (not served here): the call unnamed.FactorySupplier makes.
package unnamed;

public interface InstanceProvider {
    Object get();
}
