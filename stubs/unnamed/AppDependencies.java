// Stand-in for a Dagger-provided type (not served here): a type unnamed.ComponentBuilder2 passes on.
package unnamed;

public interface AppDependencies {}
