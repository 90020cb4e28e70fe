/*
 * Callback that receives one JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void handleJson(JSONObject json);
}
