// Stand-in for Tink's PrimitiveFactory (not served here): the one unnamed.AesCtrKeyManager creates.
package unnamed;

public final class AesCtrPrimitiveFactory {
    public AesCtrPrimitiveFactory(Class<?> primitiveClass) {}
}
