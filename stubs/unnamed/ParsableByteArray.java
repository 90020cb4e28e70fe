// Stand-in for ExoPlayer's ParsableByteArray (not served here): the reads unnamed.Ac4Reader, AdtsReader and OpusReader make.
package unnamed;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;
    public ParsableByteArray(byte[] data) { this.data = data; }
    public byte[] getData() { return data; }
    public int limit() { return data.length; }
    public int getPosition() { return position; }
    /**
     * No range check, unlike ExoPlayer, which rejects positions outside zero to limit.
     */
    public void setPosition(int position) { this.position = position; }
    public int bytesLeft() { return data.length - position; }
    public void skipBytes(int length) { position += length; }
    public int readUnsignedByte() { return data[position++] & 0xFF; }
    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
