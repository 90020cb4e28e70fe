/*
 * Message type whose static initializer creates one default instance and registers it with
 * GeneratedMessage. dynamicMethod answers numbered requests with that shared instance, a new
 * instance, a builder or message info.
 */
package unnamed;

public final class ProtobufMessage extends GeneratedMessage implements MessageLite {
    private static final ProtobufMessage DEFAULT_INSTANCE;
    private int count;
    private int flags;

    static {
        DEFAULT_INSTANCE = new ProtobufMessage();
        GeneratedMessage.registerDefaultInstance(ProtobufMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Switches on method - 1: method 1 returns the byte 1, 3 the message info, 4 a new
        // instance, 5 a MessageBuilder2 and 6 the shared default; method 2 and any other value
        // give null.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 2:
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifier.INSTANCE});
            case 3:
                return new ProtobufMessage();
            case 4:
                return new MessageBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtobufMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
