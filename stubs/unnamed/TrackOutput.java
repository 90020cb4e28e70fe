// Stand-in for ExoPlayer's TrackOutput (not served here): the calls unnamed.Ac4Reader and AdtsReader make.
package unnamed;

public interface TrackOutput {
    void format(Format format);
    void sampleData(ParsableByteArray data, int length);
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
