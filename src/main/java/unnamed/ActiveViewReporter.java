/*
 * Keeps the latest viewability snapshot and pushes it as JSON to a listener under the
 * "AFMA_updateActiveView" message. onUpdate fills activeViewSnapshot from each event, but it sends
 * the snapshot only while startActiveView has set viewActive. stopActiveView stops sending without
 * clearing the snapshot. Serialization runs on the calling thread, and the listener call runs on
 * the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewReporter implements ViewabilityObserver {
    public final Clock clock;
    public ActiveViewListener listener;
    public final Executor executor;
    public final ActiveViewSerializer serializer;
    /**
     * Set by startActiveView and cleared by stopActiveView; onUpdate sends only while this is
     * true.
     */
    public boolean viewActive = false;
    public boolean muted = false;
    public final ActiveViewState activeViewSnapshot = new ActiveViewState();

    public ActiveViewReporter(Executor executor, ActiveViewSerializer serializer, Clock clock) {
        this.executor = executor;
        this.serializer = serializer;
        this.clock = clock;
    }

    public final void startActiveView() {
        viewActive = true;
        // Sends the current snapshot at once, even if no event has arrived yet.
        sendActiveView();
    }

    public final void stopActiveView() {
        viewActive = false;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final void setListener(ActiveViewListener listener) {
        this.listener = listener;
    }

    public final void sendActiveView() {
        try {
            final JSONObject jSON = this.serializer.toJson(this.activeViewSnapshot);
            if (this.listener != null) {
                this.executor.execute(() -> {
                    this.listener.sendMessage("AFMA_updateActiveView", jSON);
                });
            }
        } catch (JSONException e) {
            AdLogger.error("Failed to call video active view js", e);
        }
    }

    @Override
    public final void onUpdate(ViewabilityEvent event) {
        // While muted, visible is always recorded as false, whatever the event says.
        this.activeViewSnapshot.visible = this.muted ? false : event.isVisible;
        this.activeViewSnapshot.timestamp = this.clock.now();
        this.activeViewSnapshot.event = event;
        if (this.viewActive) {
            sendActiveView();
        }
    }
}
