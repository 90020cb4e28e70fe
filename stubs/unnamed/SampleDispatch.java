// Stand-in for ExoPlayer's bandwidth sample delivery (not served here): the task unnamed.ListenerRegistry posts.
package unnamed;

public final class SampleDispatch implements Runnable {
    private final ListenerEntry entry;
    private final int elapsedMs;
    private final long bytesTransferred;
    private final long bitrateEstimate;
    public SampleDispatch(ListenerEntry entry, int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        this.entry = entry;
        this.elapsedMs = elapsedMs;
        this.bytesTransferred = bytesTransferred;
        this.bitrateEstimate = bitrateEstimate;
    }
    @Override
    public void run() {
        if (!ListenerEntry.isReleased(entry)) {
            ListenerEntry.listenerOf(entry).onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }
}
