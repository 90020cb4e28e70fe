// Stand-in for protobuf-lite's GeneratedMessageLite (not served here), as unnamed.SettingsMessage and SettingsMessage2 name it.
package unnamed;

public abstract class GeneratedMessage2 extends GeneratedMessage {
    /** Method 5 is NEW_BUILDER, as the subclasses' dynamicMethod switches number them. */
    public Object createBuilder() { return dynamicMethod(5, null, null); }
    public static GeneratedMessage2 parseMessage(GeneratedMessage2 defaultInstance, ByteString2 data,
            ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException2 {
        throw new UnsupportedOperationException("protobuf parsing is not available");
    }
}
