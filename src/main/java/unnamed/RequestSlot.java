/*
 * Mutable holder for a timestamp, two configs and a listener; no logic.
 */
package unnamed;

public final class RequestSlot {
    public long timestampUs;
    public MediaInfo config;
    public AudioConfig target;
    public EventListener listener;
}
