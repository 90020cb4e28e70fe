// Stand-in for Tink's KeyData.KeyMaterialType (not served here): the value unnamed.AesCtrKeyManager returns.
package unnamed;

public enum KeyMaterialKind {
    SYMMETRIC
}
