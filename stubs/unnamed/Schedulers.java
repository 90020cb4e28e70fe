// Stand-in for a Dagger module's scheduler binding (not served here): the value unnamed.DependencyFactory and SuppliedProvider read.
package unnamed;

public final class Schedulers {
    public static final Scheduler DEFAULT = new Scheduler() {};
}
