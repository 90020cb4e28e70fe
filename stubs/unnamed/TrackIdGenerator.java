// Stand-in for ExoPlayer's TrackIdGenerator (not served here): the calls unnamed.Ac4Reader and AdtsReader make.
package unnamed;

public interface TrackIdGenerator {
    void generateNewId();
    String getFormatId();
    int getTrackId();
}
