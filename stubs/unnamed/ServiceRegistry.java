// Stand-in for Play Core's service connection manager (not served here): the calls unnamed.ConnectedCallback makes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ServiceRegistry {
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private Object service;
    private boolean connected;
    private boolean connecting;
    public static void setBinder(ServiceRegistry registry, Object service) { registry.service = service; }
    public static void markConnected(ServiceRegistry registry) { registry.connected = true; }
    public static void setConnecting(ServiceRegistry registry, boolean connecting) {
        registry.connecting = connecting;
    }
    public static List<Runnable> getPendingTasks(ServiceRegistry registry) { return registry.pendingTasks; }
}
