// Stand-in for ExoPlayer's FlacStreamMetadata (not served here): the type unnamed.ProgressiveSeekHandler holds.
package unnamed;

public interface StreamMetadata {}
