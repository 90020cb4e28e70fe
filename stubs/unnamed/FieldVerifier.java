// Stand-in for protobuf-lite's Internal.EnumVerifier (not served here): the instance unnamed.ProtobufMessage names.
package unnamed;

public final class FieldVerifier {
    public static final FieldVerifier INSTANCE = new FieldVerifier();
}
