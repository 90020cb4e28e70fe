// Stand-in for Volley's Response.Listener (not served here): the call unnamed.BaseRequest makes.
package unnamed;

public interface ResponseListener {
    void onResponse(String response);
}
