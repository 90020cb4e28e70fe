package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Only the exact strings "true" and "false" change the setting. A missing or any other value is
 * ignored.
 */
public final class SetPaidv2PersonalizationEnabledHandler implements GmsgHandler {
    @Override
    public final void handle(Object obj, Map map) {
        AdWebView webView = (AdWebView) obj;
        try {
            String str = (String) map.get("enabled");
            if (TextUtil.safeEquals("true", str) || TextUtil.safeEquals("false", str)) {
                PersonalizationSettings.getInstance(webView.getContext()).setPersonalizationEnabled(Boolean.parseBoolean(str));
            }
        } catch (IOException e) {
            // An IOException from the settings store is reported rather than rethrown.
            AdsRuntime.instance().reportError(e, "DefaultGmsgHandlers.SetPaidv2PersonalizationEnabled");
        }
    }
}
