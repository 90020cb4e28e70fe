// Stand-in for Tink's AES-CTR key factory (not served here): the one unnamed.AesCtrKeyManager creates.
package unnamed;

public final class AesCtrKeyFactory implements KeyFactoryBase {
    public AesCtrKeyFactory(AesCtrKeyManager manager, Class<?> formatClass) {}
}
