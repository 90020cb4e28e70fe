/*
 * Adapts the four request lifecycle callbacks into typed event objects. Each event is handed to
 * the inherited dispatch, which is built over the set given to the constructor.
 */
package unnamed;

import java.util.Set;

public final class RequestEventDispatcher extends ListenerSet implements EventListener {
    public RequestEventDispatcher(Set set) {
        super(set);
    }

    @Override
    public final void onFailure(RequestEvent requestEvent, Throwable error) {
        // The failure event carries both the request and its error.
        dispatch(new RequestFailedEvent(requestEvent, error));
    }

    @Override
    public final void onStart(RequestEvent requestEvent) {
        dispatch(new RequestStartEvent(requestEvent));
    }

    @Override
    public final void onStop(RequestEvent requestEvent) {
        dispatch(new RequestStopEvent(requestEvent));
    }

    @Override
    public final void onSuccess(RequestEvent requestEvent) {
        dispatch(new RequestSuccessEvent(requestEvent));
    }
}
