// Stand-in for protobuf-lite's ByteString (not served here): a type unnamed.SettingsMessage2 takes.
package unnamed;

public interface ByteString2 {}
