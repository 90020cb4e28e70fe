package unnamed;

import android.os.IBinder;

/**
 * Runs once the service binder is available: stores the binder, marks the
 * registry as connected and runs the pending tasks.
 */
public final class ConnectedCallback extends ServiceTask2 {

    public final IBinder binder;
    public final ServiceOwner owner;

    public ConnectedCallback(ServiceOwner owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void onConnected() {
        ServiceRegistry.setBinder(owner.registry, BinderHelper.asInterface(binder));
        ServiceRegistry.markConnected(owner.registry);
        ServiceRegistry.setConnecting(owner.registry, false);

        // Run all pending tasks, then clear them.
        for (Runnable task : ServiceRegistry.getPendingTasks(owner.registry)) {
            task.run();
        }
        ServiceRegistry.getPendingTasks(owner.registry).clear();
    }
}
