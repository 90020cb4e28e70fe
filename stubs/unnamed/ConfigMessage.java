// Stand-in for a protobuf-lite message (not served here): the default instance unnamed.SettingsMessage2 reads.
package unnamed;

public final class ConfigMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    public static ConfigMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
}
