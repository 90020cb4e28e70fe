/*
 * Callback taking request data, response headers and error info in one call.
 */
package unnamed;

public interface ResultCallback2 {
    void onResponse(RequestData level1Response, ResponseHeaders headers, ErrorInfo errorInfo);
}
