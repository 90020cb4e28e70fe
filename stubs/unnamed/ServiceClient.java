// Stand-in for Play Core's service client (not served here): the call unnamed.TaskRunnable makes; no service to bind here, so the task runs at once.
package unnamed;

public final class ServiceClient {
    public static void runTask(ServiceClient client, TaskBase task) { task.run(); }
}
