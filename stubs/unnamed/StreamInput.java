// Stand-in for ExoPlayer's ExtractorInput as unnamed.ProgressiveSeekHandler names it (not served here).
package unnamed;

public interface StreamInput {}
