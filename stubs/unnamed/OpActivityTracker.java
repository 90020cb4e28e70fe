// Stand-in for the ads SDK's app-op tracker (not served here): the state unnamed.OpActiveListener keeps.
package unnamed;

public final class OpActivityTracker {
    private long lastStartMillis;
    private boolean active;
    private long activeDurationMillis;
    public static void setLastStartMillis(OpActivityTracker tracker, long millis) { tracker.lastStartMillis = millis; }
    public static long getLastStartMillis(OpActivityTracker tracker) { return tracker.lastStartMillis; }
    public static void setActive(OpActivityTracker tracker, boolean active) { tracker.active = active; }
    public static void addActiveDuration(OpActivityTracker tracker, long millis) {
        tracker.activeDurationMillis += millis;
    }
}
