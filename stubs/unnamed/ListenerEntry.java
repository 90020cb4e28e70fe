// Stand-in for ExoPlayer's EventDispatcher.HandlerAndListener (not served here): what unnamed.ListenerRegistry calls.
package unnamed;

import android.os.Handler;

public final class ListenerEntry {
    private final Handler handler;
    private final SampleListener listener;
    private boolean released;
    public ListenerEntry(Handler handler, SampleListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
    public void release() { released = true; }
    public static SampleListener listenerOf(ListenerEntry entry) { return entry.listener; }
    public static boolean isReleased(ListenerEntry entry) { return entry.released; }
    public static Handler handlerOf(ListenerEntry entry) { return entry.handler; }
}
