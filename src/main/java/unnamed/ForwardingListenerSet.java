package unnamed;

import java.util.Set;

/**
 * A {@link ListenerSet} that dispatches each received {@link EventListener} to its listeners.
 */
public final class ForwardingListenerSet extends ListenerSet
        implements EventListener3 {

    public ForwardingListenerSet(Set listeners) {
        super(listeners);
    }

    @Override
    public final void onEvent(EventListener listener) {
        // Each event wraps the received listener in a new ListenerDispatch.
        dispatch(new ListenerDispatch(listener));
    }
}
