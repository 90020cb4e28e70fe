// Stand-in for a Dagger-provided value (not served here): the one unnamed.DependencyFactory builds.
package unnamed;

public final class Repository {
    public Repository(Settings settings, Scheduler scheduler) {}
}
