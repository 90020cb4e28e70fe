// Stand-in for the ads SDK's request listener (not served here): the methods unnamed.RequestEventDispatcher implements.
package unnamed;

public interface EventListener {
    void onStart(RequestEvent event);
    void onStop(RequestEvent event);
    void onSuccess(RequestEvent event);
    void onFailure(RequestEvent event, Throwable error);
}
