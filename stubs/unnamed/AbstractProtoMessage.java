// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (not served here): what the unnamed builders extend and call.
package unnamed;

public abstract class AbstractProtoMessage {
    private final Object defaultInstance;
    public Object instance;
    public AbstractProtoMessage(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }
    /** Copy on write: the first write goes to a new message (method 4), never to the shared default. */
    public void ensureMutable() {
        if (instance == defaultInstance) {
            instance = ((GeneratedMessage) defaultInstance).dynamicMethod(4, null, null);
        }
    }
}
