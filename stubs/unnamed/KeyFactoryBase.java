// Stand-in for Tink's KeyTypeManager.KeyFactory (not served here): the type unnamed.AesCtrKeyManager returns.
package unnamed;

public interface KeyFactoryBase {}
