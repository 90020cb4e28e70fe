/*
 * Ignores the stored ModelStore; each get returns a new ScheduledModel bound to
 * Schedulers.DEFAULT, after checking that scheduler is not null.
 */
package unnamed;

public final class SuppliedProvider implements ModelSource {
    public final ModelStore source;

    public SuppliedProvider(ModelStore modelStore){
        this.source = modelStore;
    }

    @Override
    public final Object get(){
        Scheduler scheduler = Schedulers.DEFAULT;
        Preconditions.checkNotNull(scheduler);
        return new ScheduledModel(scheduler);
    }
}
