// Stand-in for protobuf-lite's builder of unnamed.SettingsMessage (not served here): the one its dynamicMethod creates.
package unnamed;

public final class SettingsBuilder extends AbstractProtoMessage implements MessageLite2 {
    public SettingsBuilder(Object marker) { super(SettingsMessage.getDefaultInstance()); }
}
