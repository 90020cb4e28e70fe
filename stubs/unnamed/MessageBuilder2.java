// Stand-in for protobuf-lite's builder of unnamed.ProtobufMessage (not served here): the one its dynamicMethod creates.
package unnamed;

public final class MessageBuilder2 extends AbstractProtoMessage implements MessageLite {
    public MessageBuilder2(Object marker) { super(ProtobufMessage.getDefaultInstance()); }
}
