package unnamed;

import java.io.IOException;

/**
 * One request to the content server, as QuoteRequestHelper.buildRequest makes it: the POST body
 * and the key that names its answer (method, page, item id and category id).
 */
public class ApiRequest {
    public FullJsonRequest body;
    public String cacheKey;

    public ApiRequest(FullJsonRequest body, String cacheKey) {
        this.body = body;
        this.cacheKey = cacheKey;
    }

    /** Sends the body and returns the server's answer as text. */
    public String send() throws IOException {
        return body.send();
    }
}
