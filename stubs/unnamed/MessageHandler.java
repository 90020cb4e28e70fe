// Stand-in for the ads SDK's gmsg handler (not served here): the method unnamed.ReloadRequestListener implements.
package unnamed;

import java.util.Map;

public interface MessageHandler {
    void handle(Object source, Map params);
}
