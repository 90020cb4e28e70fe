// Stand-in for ExoPlayer's Ac4Util (not served here): the call unnamed.Ac4Reader makes; no AC-4 parser here.
package unnamed;

public final class Ac4Util {
    public static SyncFrameInfo parseSyncFrameInfo(ParsableBitArray data) {
        throw new UnsupportedOperationException("AC-4 sync frame parsing is not available");
    }
}
