// Stand-in for ExoPlayer's ParsableBitArray (not served here): what unnamed.Ac4Reader uses; no bit reads, as Ac4Util does not parse.
package unnamed;

public final class ParsableBitArray {
    public final byte[] data;
    public final int limit;
    public int bitPosition;
    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }
    public void setPosition(int bitPosition) { this.bitPosition = bitPosition; }
}
