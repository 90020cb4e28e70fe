// Stand-in for protobuf's ByteString (not served here): the size unnamed.AesCtrKeyManager reads.
package unnamed;

public final class ProtoBytes {
    private final byte[] bytes;
    public ProtoBytes(byte[] bytes) { this.bytes = bytes.clone(); }
    public int size() { return bytes.length; }
}
