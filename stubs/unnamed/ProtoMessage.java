// Stand-in for Tink's key proto base, protobuf MessageLite (not served here): the type unnamed.AesCtrKeyManager parses to.
package unnamed;

public interface ProtoMessage {}
