// Stand-in for a protobuf-lite message (not served here): the default instance unnamed.MessageBuilder reads.
package unnamed;

public final class Message {
    private static final Message DEFAULT_INSTANCE = new Message();
    public static Message getDefaultInstance() { return DEFAULT_INSTANCE; }
}
