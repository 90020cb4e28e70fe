/*
 * Writes the stored ad ID under the key "ms" into the target, which must be a JSONObject or the
 * cast throws; JSON failures are logged, not thrown.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdJsonWriter implements JsonContributor {
    public final String adId;

    public AdIdJsonWriter(String adId){
        this.adId = adId;
    }

    @Override
    public final void writeTo(Object target){
        try {
            ((JSONObject) target).put("ms", this.adId);
        } catch (JSONException e) {
            AdLogger.log("Failed putting Ad ID.", e);
        }
    }
}
