/*
 * Reports the outcome of an intent-open attempt back to a JS bridge. On the first result it may
 * signal an ad open, then stores the success flag in payload under the event_id taken from
 * eventParams, and dispatches openIntentAsync. The owner argument is not kept.
 */
package unnamed;

import java.util.Map;

public final class IntentOpenListener implements IntentResultListener {
    public final JsBridge bridge;
    public final Map eventParams;
    public final Map payload;
    public final boolean showAdOnOpen;

    public boolean dispatched;

    public IntentOpenListener(
            IntentOpener owner,
            boolean showAdOnOpen,
            JsBridge bridge,
            Map payload,
            Map eventParams
    ) {
        this.showAdOnOpen = showAdOnOpen;
        this.bridge = bridge;
        this.payload = payload;
        this.eventParams = eventParams;
        dispatched = false;
    }

    @Override
    public final void onResult(boolean success) {
        if (dispatched) {
            return;
        }

        if (success && showAdOnOpen) {
            ((ClickableAdView) bridge).onAdOpened();
        }

        // The flag is set before the put and the dispatch, so a repeated onResult, even one
        // triggered by the dispatch itself, returns early.
        dispatched = true;
        payload.put((String) eventParams.get("event_id"), success);
        ((JsEventDispatcher) bridge).dispatchEvent("openIntentAsync", payload);
    }

    @Override
    public final void onError(int errorCode) {
    }
}
