// Stand-in for the ads SDK's request event (not served here): the onSuccess call unnamed.RequestEventDispatcher dispatches.
package unnamed;

public final class RequestSuccessEvent implements Consumer {
    private final RequestEvent event;
    public RequestSuccessEvent(RequestEvent event) { this.event = event; }
    @Override public void accept(Object listener) { ((EventListener) listener).onSuccess(event); }
}
