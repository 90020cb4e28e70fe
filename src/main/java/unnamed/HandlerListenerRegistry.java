/*
 * Lets callers register a listener together with a Handler and later remove it by the listener
 * alone.
 */
package unnamed;

import android.os.Handler;

public interface HandlerListenerRegistry {
    void addListener(Handler handler, HandlerEventListener listener);

    void removeListener(HandlerEventListener listener);
}
