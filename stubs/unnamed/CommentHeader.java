// Stand-in for ExoPlayer's VorbisUtil.CommentHeader (not served here): the field unnamed.OpusReader reads.
package unnamed;

public final class CommentHeader {
    public String[] bytes;
}
