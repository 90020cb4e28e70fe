// Stand-in for Play Core's task runnable (not served here): what unnamed.TaskRunnable extends.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskBase implements Runnable {
    private final TaskCompletionSource source;
    public TaskBase(TaskCompletionSource source) { this.source = source; }
    public abstract void execute();
    /** A failing task fails its completion source. */
    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (source != null) {
                source.trySetException(e);
            }
        }
    }
}
