// Stand-in for the ads SDK's listener relay event (not served here): the one unnamed.ForwardingListenerSet dispatches.
package unnamed;

public final class ListenerDispatch implements Consumer {
    private final EventListener listener;
    public ListenerDispatch(EventListener listener) { this.listener = listener; }
    @Override public void accept(Object listener) { ((EventListener3) listener).onEvent(this.listener); }
}
