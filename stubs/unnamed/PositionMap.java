// Stand-in for ExoPlayer's SeekMap (not served here): the type unnamed.ProgressiveSeekHandler returns.
package unnamed;

public interface PositionMap {}
