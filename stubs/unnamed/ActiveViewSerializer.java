// Stand-in for the ads SDK's active view serializer (not served here): the call unnamed.ActiveViewReporter makes.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ActiveViewSerializer {
    JSONObject toJson(ActiveViewState state) throws JSONException;
}
