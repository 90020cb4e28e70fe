// Stand-in for protobuf-lite's MessageLite (not served here): the marker unnamed.ProtobufMessage implements.
package unnamed;

public interface MessageLite {}
