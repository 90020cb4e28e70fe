/*
 * Manages AES-CTR keys for KeyManagerBase: it parses AesCtrKeyProto bytes, reports symmetric key
 * material under the Tink AesCtrKey type URL, and validates keys before use.
 * AesCtrPrimitiveFactory builds AesCtrCipher primitives, and AesCtrKeyFactory creates new keys.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyManagerBase {
    public AesCtrKeyManager() {
        super(AesCtrKeyProto.class, new AesCtrPrimitiveFactory(AesCtrCipher.class));
    }

    /**
     * Checks the version against 0, then the key byte length through KeyValidators, then the IV
     * size; the first check that fails throws.
     */
    public static final void checkKey(AesCtrKeyProto key) throws GeneralSecurityException {
        KeyValidators.validateVersion(key.getVersion(), 0);
        KeyValidators.validateAesKeySize(key.getKeyValue().size());
        checkIvSize(key.getParams());
    }

    public static final void checkIvSize(AesCtrParamsProto params) throws GeneralSecurityException {
        // Accepts IV sizes from 12 to 16 inclusive, so 11 or 17 throws.
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public final KeyMaterialKind keyMaterialType() {
        return KeyMaterialKind.SYMMETRIC;
    }

    @Override
    public final ProtoMessage parseKey(ProtoBytes bytes) throws ProtoParseException {
        return AesCtrKeyProto.parseFrom(bytes, ProtoExtensionRegistry.empty());
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other message type.
        checkKey((AesCtrKeyProto) message);
    }

    @Override
    public final KeyFactoryBase keyFactory() {
        return new AesCtrKeyFactory(this, AesCtrKeyFormatProto.class);
    }
}
