// Stand-in for a Dagger-provided type (not served here): a type unnamed.DependencyFactory and SuppliedProvider passes on.
package unnamed;

public interface Scheduler {}
