// Stand-in for the ads SDK's JS event sink (not served here): the call unnamed.IntentOpenListener makes.
package unnamed;

import java.util.Map;

public interface JsEventDispatcher {
    void dispatchEvent(String name, Map params);
}
