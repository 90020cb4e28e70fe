// Stand-in for a protobuf-lite message (not served here): what unnamed.MessageBuilderV2 calls.
package unnamed;

public final class IndexedMessage extends GeneratedMessage {
    private static final IndexedMessage DEFAULT_INSTANCE = new IndexedMessage();
    private int index;
    public static IndexedMessage getDefaultInstance() { return DEFAULT_INSTANCE; }
    public static void setIndexValue(IndexedMessage message, int index) { message.index = index; }
    /** Method 4 is NEW_MUTABLE_INSTANCE; everything else answers the default instance. */
    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        return method == 4 ? new IndexedMessage() : DEFAULT_INSTANCE;
    }
}
