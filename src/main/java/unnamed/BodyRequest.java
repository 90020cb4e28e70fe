/*
 * Sends a fixed byte body with optional headers and passes the string response to a ResultCallback
 * before the base class handles it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class BodyRequest extends BaseRequest {
    public final byte[] body;
    public final Map headers;
    public final ResultCallback listener;

    public BodyRequest(RequestOwner owner, int method, String url, ResponseListener responseListener, ErrorListener errorListener, byte[] body, Map headers, ResultCallback listener) {
        super(method, url, responseListener, errorListener);
        this.body = body;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public final Map getHeaders() throws RequestException {
        // A null header map becomes an empty map, so getHeaders never returns null.
        Map map = this.headers;
        return map == null ? Collections.emptyMap() : map;
    }

    @Override
    public final void deliverResponse(Object response) {
        // The response must be a String, otherwise the cast throws.
        onResponse((String) response);
    }

    @Override
    public final void onResponse(String response) {
        // The callback runs first, then the base class's own response handling.
        this.listener.onResult(response);
        super.onResponse(response);
    }

    @Override
    public final byte[] getBody() throws RequestException {
        return this.body;
    }
}
