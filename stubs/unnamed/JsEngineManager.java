// Stand-in for the ads SDK's JS engine (not served here): the state unnamed.ReloadRequestListener reads; no JS engine here, so a reload does nothing.
package unnamed;

public final class JsEngineManager {
    private final Object lock = new Object();
    private int state;
    public static Object lockOf(JsEngineManager manager) { return manager.lock; }
    public static int stateOf(JsEngineManager manager) { return manager.state; }
    public static void setState(JsEngineManager manager, int state) { manager.state = state; }
    public void reload(Object config) {}
}
