// Stand-in for ExoPlayer's BandwidthMeter.EventListener (not served here): the callback unnamed.SampleDispatch makes.
package unnamed;

public interface SampleListener {
    void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
}
