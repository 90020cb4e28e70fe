/*
 * Lite protocol buffer message holding a status integer plus optional config and extras
 * sub-messages. A shared default instance is registered with the runtime at class load, and
 * parsing, building and the runtime's generic operations all go through it via dynamicMethod.
 * Fields are set through static helpers, and the getters return each sub-message's default instead
 * of null when the field was never set.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage2 implements MessageLite2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private ConfigMessage config;
    private ExtrasMessage extras;
    private int status;

    static {
        // Registering at class load lets the runtime find the default instance by class before any
        // message is parsed or built.
        DEFAULT_INSTANCE = new SettingsMessage2();
        GeneratedMessage2.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static void setStatus(SettingsMessage2 settings, int status) {
        settings.status = status;
    }

    public static void setConfig(SettingsMessage2 settings, ConfigMessage config) {
        // getClass() throws NullPointerException on null, so a null sub-message is rejected before
        // it is assigned.
        config.getClass();
        settings.config = config;
    }

    public static void setExtras(SettingsMessage2 settings, ExtrasMessage extras) {
        extras.getClass();
        settings.extras = extras;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventBuilder newBuilder() {
        return (EventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage2 parseFrom(ByteString2 data, ExtensionRegistry2 extensionRegistryLite)
            throws InvalidProtocolBufferException2 {
        return (SettingsMessage2) GeneratedMessage2.parseMessage(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    @Override
    public final Object dynamicMethod(int mode, Object arg1, Object arg2) {
        // Modes are numbered from 1, so subtracting 1 maps them to cases 0 to 5: case 0 returns
        // byte 1, case 2 builds the message info from the default instance, case 3 a new message,
        // case 4 a new builder, case 5 the shared default, and anything else null.
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new EventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getStatus() {
        return this.status;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage config = this.config;
        if (config == null) {
            return ConfigMessage.getDefaultInstance();
        }
        return config;
    }

    public final ExtrasMessage getExtras() {
        ExtrasMessage extras = this.extras;
        if (extras == null) {
            return ExtrasMessage.getDefaultInstance();
        }
        return extras;
    }
}
