// Stand-in for ExoPlayer's VorbisUtil comment reading (not served here): the calls unnamed.OpusReader makes; no Vorbis comment parser here.
package unnamed;

import com.google.android.gms.internal.ads.zzbz;

import java.util.List;

public final class CommentParser {
    public static CommentHeader readCommentHeader(ParsableByteArray data, boolean hasMetadataHeader, boolean hasFramingBit) {
        throw new UnsupportedOperationException("Vorbis comment header parsing is not available");
    }
    public static zzbz parseComments(List comments) {
        throw new UnsupportedOperationException("Vorbis comment parsing is not available");
    }
}
