// Stand-in for the ads SDK's active view JS listener (not served here): the call unnamed.ActiveViewReporter makes.
package unnamed;

import org.json.JSONObject;

public interface ActiveViewListener {
    void sendMessage(String name, JSONObject message);
}
