// Stand-in for a Dagger-provided value (not served here): the one unnamed.SuppliedProvider builds.
package unnamed;

public final class ScheduledModel {
    public ScheduledModel(Scheduler scheduler) {}
}
