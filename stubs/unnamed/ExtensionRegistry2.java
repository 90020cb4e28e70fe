// Stand-in for protobuf-lite's ExtensionRegistryLite (not served here): a type unnamed.SettingsMessage2 takes.
package unnamed;

public interface ExtensionRegistry2 {}
