// Stand-in for protobuf-lite's builder marker (not served here): a type unnamed.EventBuilder takes.
package unnamed;

public interface BuilderMarker {}
