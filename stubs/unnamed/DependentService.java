// Stand-in for a Dagger-provided value (not served here): the one unnamed.FactorySupplier builds.
package unnamed;

public final class DependentService {
    public DependentService(ServiceDependency dependency) {}
}
