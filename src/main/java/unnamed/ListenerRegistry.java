/*
 * Keeps handler and listener pairs in a copy-on-write list and fans each sample (elapsed time,
 * bytes, estimate) out by posting a SampleDispatch to each unreleased entry's Handler. Adding
 * first removes any entry for the same listener, so a listener appears at most once.
 */
package unnamed;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final CopyOnWriteArrayList listeners;

    public ListenerRegistry() {
        listeners = new CopyOnWriteArrayList();
    }

    public final void addListener(Handler handler, SampleListener listener) {
        // Removing first means that re-adding a listener replaces its handler instead of creating
        // a duplicate.
        removeListener(listener);
        listeners.add(new ListenerEntry(handler, listener));
    }

    public final void removeListener(SampleListener listener) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry entry = (ListenerEntry) it.next();
            if (ListenerEntry.listenerOf(entry) == listener) {
                // Entries match by identity and are released before removal. Removing during the
                // loop is allowed because the iterator walks a snapshot.
                entry.release();
                listeners.remove(entry);
            }
        }
    }

    public final void notifyListeners(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry entry = (ListenerEntry) it.next();
            // Released entries are skipped even if they are still in the snapshot being iterated.
            if (!ListenerEntry.isReleased(entry)) {
                ListenerEntry.handlerOf(entry).post(new SampleDispatch(entry, elapsedMs, bytesTransferred, bitrateEstimate));
            }
        }
    }
}
