/*
 * Handles a message that carries an enabled parameter by writing that boolean into the
 * personalization settings for the web view's context. IOExceptions raised there are reported
 * under a fixed tag instead of propagating.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class SetPaidv2PersonalizationEnabledHandler implements GmsgHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdWebView webView = (AdWebView) obj;
        try {
            String enabled = (String) map.get("enabled");
            // Only the strings true and false are acted on, because Boolean.parseBoolean would
            // turn any other string into false.
            if (TextUtil.safeEquals("true", enabled) || TextUtil.safeEquals("false", enabled)) {
                PersonalizationSettings.getInstance(webView.getContext()).setPersonalizationEnabled(Boolean.parseBoolean(enabled));
            }
        } catch (IOException e) {
            AdsRuntime.instance().reportError(e, "DefaultGmsgHandlers.SetPaidv2PersonalizationEnabled");
        }
    }
}
