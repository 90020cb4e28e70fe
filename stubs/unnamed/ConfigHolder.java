// Stand-in for protobuf-lite's builder marker (not served here): a type unnamed.MessageBuilder takes.
package unnamed;

public interface ConfigHolder {}
