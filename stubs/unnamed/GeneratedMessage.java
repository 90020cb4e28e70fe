// Stand-in for protobuf-lite's GeneratedMessageLite (not served here): what unnamed.ProtobufMessage extends and calls.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessage {
    private static final Map<Class<?>, GeneratedMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    public static void registerDefaultInstance(Class<?> type, GeneratedMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }
    /**
     * This throws here, but protobuf-lite builds a RawMessageInfo schema from the info string and
     * objects.
     */
    public static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        throw new UnsupportedOperationException("protobuf message schemas are not available");
    }
    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);
}
