// Stand-in for ExoPlayer's ExtractorOutput (not served here): the call unnamed.Ac4Reader and AdtsReader make.
package unnamed;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
