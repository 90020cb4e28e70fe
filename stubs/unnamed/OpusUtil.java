// Stand-in for ExoPlayer's OpusUtil (not served here): the calls unnamed.OpusReader makes; no Opus packet parser here.
package unnamed;

import java.util.List;

public final class OpusUtil {
    public static long getPacketSamples(byte[] packet) {
        throw new UnsupportedOperationException("Opus packet parsing is not available");
    }
    public static List getHeaderData(byte[] header) {
        throw new UnsupportedOperationException("Opus header parsing is not available");
    }
}
