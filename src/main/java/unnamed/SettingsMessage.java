/*
 * Keeps an enabled flag and an integer limit as a GeneratedMessage2 subclass. Static setters
 * record each field's presence in bitField0, and one default instance is created and registered
 * when the class initializes.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage2 implements MessageLite2 {

    /**
     * Bit 1 marks enabled as set and bit 2 marks limit; the setters only set bits, never clear
     * them.
     */
    private int bitField0;
    private boolean enabled;
    private int limit;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder(); // from GeneratedMessage parent
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // After subtracting one, 0 returns byte 1, 2 builds message info from empty strings, 3 to
        // 5 return a new message, a new builder and the default instance, and anything else
        // returns null.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] info = {"", "", ""};
                yield GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, "", info);
            }
            case 3 -> new SettingsMessage();
            case 4 -> new SettingsBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    private static final SettingsMessage DEFAULT_INSTANCE;

    static { // static initializer
        DEFAULT_INSTANCE = new SettingsMessage();
        GeneratedMessage2.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnabled(SettingsMessage instance, boolean value) {
        instance.bitField0 |= 1;
        instance.enabled = value;
    }

    public static void setLimit(SettingsMessage instance, int value) {
        instance.bitField0 |= 2;
        instance.limit = value;
    }

}
