// Stand-in for protobuf-lite's CodedInputStream (not served here): a type unnamed.ZigZag takes.
package unnamed;

public interface CodedInput {}
