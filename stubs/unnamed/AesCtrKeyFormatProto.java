// Stand-in for Tink's AesCtrKeyFormat proto (not served here): the class unnamed.AesCtrKeyManager names.
package unnamed;

public interface AesCtrKeyFormatProto {}
