// Stand-in for a Dagger-provided type (not served here): a type unnamed.DependencyFactory passes on.
package unnamed;

public interface Settings {}
