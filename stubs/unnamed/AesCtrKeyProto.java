// Stand-in for Tink's AesCtrKey proto (not served here): what unnamed.AesCtrKeyManager reads; no protobuf parser here.
package unnamed;

public final class AesCtrKeyProto implements ProtoMessage {
    private int version;
    private ProtoBytes keyValue;
    private AesCtrParamsProto params;
    public int getVersion() { return version; }
    public ProtoBytes getKeyValue() { return keyValue; }
    public AesCtrParamsProto getParams() { return params; }
    public static AesCtrKeyProto parseFrom(ProtoBytes data, ProtoExtensionRegistry registry) throws ProtoParseException {
        throw new UnsupportedOperationException("protobuf parsing is not available");
    }
}
