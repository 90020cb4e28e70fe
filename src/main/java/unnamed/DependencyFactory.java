/*
 * Builds a Repository from a Settings object and a Scheduler, each read from its own ModelStore;
 * every get call asks both stores again.
 */
package unnamed;

public final class DependencyFactory implements ModelSource {
    public final ModelStore dataProvider;
    public final ModelStore executorProvider;


    @Override
    public final Object get() {
        Settings settings = (Settings)this.dataProvider.get();
        Scheduler scheduler = (Scheduler) this.executorProvider.get();
        // Only the scheduler is null-checked; settings go to the Repository as returned.
        Preconditions.checkNotNull(scheduler);
        return new Repository(settings, scheduler);
    }

    public DependencyFactory(ModelStore dataProvider, ModelStore executorProvider) {
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
    }
}
