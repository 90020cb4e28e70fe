// Stand-in for ExoPlayer's Ac4Util.SyncFrameInfo (not served here): the fields unnamed.Ac4Reader reads.
package unnamed;

public final class SyncFrameInfo {
    public int sampleRate;
    public int frameSize;
    public int sampleCount;
}
