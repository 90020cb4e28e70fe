// Stand-in for the ads SDK's listener set (not served here): what unnamed.ForwardingListenerSet and RequestEventDispatcher extend.
package unnamed;

import java.util.Set;

public class ListenerSet {
    private final Set listeners;
    public ListenerSet(Set listeners) { this.listeners = listeners; }
    /** Applies the event to every listener. */
    public void dispatch(Consumer event) {
        for (Object listener : listeners) {
            event.accept(listener);
        }
    }
}
