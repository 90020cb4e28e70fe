// Stand-in for ExoPlayer's FlacStreamMetadata.SeekTable (not served here): the field unnamed.ProgressiveSeekHandler reads.
package unnamed;

public final class SeekTable {
    public long[] positions;
}
