// Stand-in for ExoPlayer's ElementaryStreamReader (not served here): the methods unnamed.Ac4Reader and AdtsReader implement.
package unnamed;

public interface ElementaryStreamReader {
    void consume(ParsableByteArray data);
    void createTracks(ExtractorOutput output, TrackIdGenerator idGenerator);
    void reset();
    default void seek() { reset(); }
    default void packetStarted(long timeUs, int flags) { setTimestamp(timeUs, flags); }
    default void setTimestamp(long timeUs, int flags) {}
    default void onPacketFinished() {}
}
