// Stand-in for the ads SDK's request event (not served here): the onStart call unnamed.RequestEventDispatcher dispatches.
package unnamed;

public final class RequestStartEvent implements Consumer {
    private final RequestEvent event;
    public RequestStartEvent(RequestEvent event) { this.event = event; }
    @Override public void accept(Object listener) { ((EventListener) listener).onStart(event); }
}
