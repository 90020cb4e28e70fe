/*
 * A task bound to a completion source; execute does not run the wrapped task itself but hands it
 * and its owning ServiceClient to ServiceClient.runTask.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRunnable extends TaskBase {

    public final ServiceClient owner;
    public final TaskBase delegate;

    public TaskRunnable(final ServiceClient owner, final TaskCompletionSource source, final TaskBase task) {
        super(source);
        this.owner = owner;
        this.delegate = task;
    }

    @Override
    public final void execute() {
        ServiceClient.runTask(owner, delegate);
    }
}
