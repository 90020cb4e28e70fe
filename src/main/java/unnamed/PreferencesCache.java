/*
 * Keeps instances in a static map keyed by preferences name. getInstance returns the cached entry
 * when the name is present, and wraps its disk work in a StrictMode policy that allows disk reads
 * on the current thread. The map is guarded by the class lock, which both getInstance and clearAll
 * hold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

public final class PreferencesCache implements KeyValueStore {
    public static final Map CACHE;
    public SharedPreferences prefs;

    static {
        CACHE = new ArrayMap<>();
    }

    public static PreferencesCache getInstance(Context context, String name, Runnable callback) {
        if (StorageState.isRestricted()) {
            throw null;
        }
        synchronized (PreferencesCache.class) {
            PreferencesCache cached = (PreferencesCache) CACHE.get(name);
            if (cached != null) {
                return cached;
            }
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                // The previous thread policy is restored in finally, so the relaxed disk-read rule
                // ends with this block on every exit path.
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    @Override
    public final Object get(String key) {
        throw null;
    }

    /**
     * Static synchronized takes the same PreferencesCache.class monitor as getInstance, so
     * clearing never interleaves with a lookup.
     */
    public static synchronized void clearAll() {
        Iterator iterator = CACHE.values().iterator();
        if (iterator.hasNext()) {
            SharedPreferences preferences = ((PreferencesCache) iterator.next()).prefs;
            throw null;
        }
        CACHE.clear();
    }
}
