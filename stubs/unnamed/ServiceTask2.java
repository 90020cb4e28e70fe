// Stand-in for Play Core's service connection task (not served here): what unnamed.ConnectedCallback extends.
package unnamed;

public abstract class ServiceTask2 implements Runnable {
    public abstract void onConnected();
    @Override public final void run() { onConnected(); }
}
