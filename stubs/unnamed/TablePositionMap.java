// Stand-in for ExoPlayer's FlacSeekTableSeekMap (not served here): the one unnamed.ProgressiveSeekHandler creates.
package unnamed;

public final class TablePositionMap implements PositionMap {
    public TablePositionMap(StreamMetadata metadata, long firstFrameOffset) {}
}
