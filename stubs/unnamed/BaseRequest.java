// Stand-in for Volley's StringRequest in the ads SDK (not served here): what unnamed.BodyRequest extends.
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class BaseRequest {
    private final ResponseListener responseListener;
    /**
     * Only the response listener is kept; Volley's Request also keeps the error listener and calls
     * it on failure.
     */
    public BaseRequest(int method, String url, ResponseListener responseListener, ErrorListener errorListener) {
        this.responseListener = responseListener;
    }
    public Map getHeaders() throws RequestException { return Collections.emptyMap(); }
    public byte[] getBody() throws RequestException { return null; }
    public abstract void deliverResponse(Object response);
    public void onResponse(String response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }
}
