// Stand-in for ExoPlayer's DtsUtil (not served here): the calls unnamed.AdtsReader makes; no DTS parser here.
package unnamed;

public final class DtsUtil {
    /** DTS core sample rates by SFREQ code; 0 marks an invalid code. */
    public static final int[] SAMPLE_RATES = {
        0, 8000, 16000, 32000, 0, 0, 11025, 22050, 44100, 0, 0, 12000, 24000, 48000, 0, 0
    };
    public static Format buildFormat(byte[] frame, String formatId, String language, Object drmInitData) {
        throw new UnsupportedOperationException("DTS frame header parsing is not available");
    }
}
