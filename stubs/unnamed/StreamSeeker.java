// Stand-in for ExoPlayer's OggSeeker (not served here): the methods unnamed.ProgressiveSeekHandler implements.
package unnamed;

public interface StreamSeeker {
    long read(StreamInput input);
    void startSeek(long targetGranule);
    PositionMap createSeekMap();
}
