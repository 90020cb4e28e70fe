// Stand-in for a protobuf-lite message (not served here): the default instance unnamed.SettingsMessage2 reads.
package unnamed;

public final class ExtrasMessage {
    private static final ExtrasMessage DEFAULT_INSTANCE = new ExtrasMessage();
    public static ExtrasMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
}
