// Stand-in for protobuf-lite's builder marker (not served here): a type unnamed.MessageBuilderV2 takes.
package unnamed;

public interface MessageBuilderHelper {}
