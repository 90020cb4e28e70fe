// Stand-in for Tink's IndCpaCipher (not served here): the primitive class unnamed.AesCtrKeyManager names.
package unnamed;

public interface AesCtrCipher {}
