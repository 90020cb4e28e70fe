// Stand-in for the ads SDK's request event (not served here): the onStop call unnamed.RequestEventDispatcher dispatches.
package unnamed;

public final class RequestStopEvent implements Consumer {
    private final RequestEvent event;
    public RequestStopEvent(RequestEvent event) { this.event = event; }
    @Override public void accept(Object listener) { ((EventListener) listener).onStop(event); }
}
