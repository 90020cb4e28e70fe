// Stand-in for Tink's AesCtrParams proto (not served here): the value unnamed.AesCtrKeyManager reads.
package unnamed;

public final class AesCtrParamsProto {
    private int ivSize;
    public int getIvSize() { return ivSize; }
}
