// Stand-in for the ads SDK's request event (not served here): the onFailure call unnamed.RequestEventDispatcher dispatches.
package unnamed;

public final class RequestFailedEvent implements Consumer {
    private final RequestEvent event;
    private final Throwable error;
    public RequestFailedEvent(RequestEvent event, Throwable error) {
        this.event = event;
        this.error = error;
    }
    @Override public void accept(Object listener) { ((EventListener) listener).onFailure(event, error); }
}
