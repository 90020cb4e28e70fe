// Stand-in for protobuf's ExtensionRegistryLite (not served here): the empty registry unnamed.AesCtrKeyManager passes.
package unnamed;

public final class ProtoExtensionRegistry {
    private static final ProtoExtensionRegistry EMPTY = new ProtoExtensionRegistry();
    public static ProtoExtensionRegistry empty() { return EMPTY; }
}
