// Stand-in for the ads SDK's URL signal manager (not served here): the calls unnamed.UriResultCallback makes; it tracks nothing.
package unnamed;

import android.net.Uri;

public final class AnalyticsManager {
    private boolean processing;
    private String sessionId;
    private final Tracker tracker = (url, extras) -> { };
    public interface Tracker {
        void track(String url, Object extras);
    }
    public static boolean shouldProcess(AnalyticsManager manager) { return manager.processing; }
    public boolean isSpecialUri(Uri uri) { return false; }
    public static String getSessionId(AnalyticsManager manager) { return manager.sessionId; }
    public static Uri buildUri(AnalyticsManager manager, Uri uri, String sessionId, String value) { return uri; }
    public static Tracker getTracker(AnalyticsManager manager) { return manager.tracker; }
}
