/*
 * Handles a reload request from the JS engine while holding the engine's lock. A reload starts
 * only when the engine state is 0, and the state is set to 2 before reloading. In every case the
 * "/requestReload" handler is then registered again from the supplier.
 */
package unnamed;

import java.util.Map;

public final class ReloadRequestListener implements MessageHandler {
    public final JsEngineManager jsEngine;
    public final JsBridge bridge;
    public final HandlerSupplier reloadSupplier;

    @Override
    public final void handle(Object obj, Map map) {
        EngineMessageSource source = (EngineMessageSource) obj;
        synchronized (JsEngineManager.lockOf(jsEngine)) {
            Logger.log("JS Engine is requesting an update");
            if (JsEngineManager.stateOf(jsEngine) == 0) {
                Logger.log("Starting reload.");
                JsEngineManager.setState(jsEngine, 2);
                jsEngine.reload(null);
            }
            bridge.putHandler("/requestReload", (MessageHandler) reloadSupplier.get());
        }
    }

    public ReloadRequestListener(JsEngineManager engineManager, ReloadConfig config, JsBridge bridge, HandlerSupplier supplier) {
        this.jsEngine = engineManager;
        this.bridge = bridge;
        this.reloadSupplier = supplier;
    }
}
