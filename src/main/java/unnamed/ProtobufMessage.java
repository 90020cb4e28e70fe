package unnamed;

public final class ProtobufMessage extends GeneratedMessage implements MessageLite {
    private static final ProtobufMessage DEFAULT_INSTANCE;
    private int count;
    private int flags;

    static {
        ProtobufMessage defaultInstance = new ProtobufMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtobufMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        int index = method + -1;
        switch(index) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = new Object[]{"", "", FieldVerifier.INSTANCE};
                return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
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
