// Stand-in for Tink's KeyTypeManager (not served here): what unnamed.AesCtrKeyManager extends.
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyManagerBase {
    /**
     * Both arguments are ignored, unlike Tink, which stores them.
     */
    public KeyManagerBase(Class<?> keyClass, AesCtrPrimitiveFactory... primitiveFactories) {}
    public abstract String getKeyType();
    public abstract KeyMaterialKind keyMaterialType();
    public abstract KeyFactoryBase keyFactory();
    public abstract ProtoMessage parseKey(ProtoBytes bytes) throws ProtoParseException;
    public abstract void validateKey(ProtoMessage key) throws GeneralSecurityException;
}
