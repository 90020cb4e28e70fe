// Stand-in for a Dagger-provided type (not served here): a type unnamed.FactorySupplier passes on.
package unnamed;

public interface ServiceDependency {}
