// Stand-in for protobuf-lite's MessageLiteOrBuilder (not served here): the marker the unnamed messages and builders implement.
package unnamed;

public interface MessageLite2 extends MessageLite {}
