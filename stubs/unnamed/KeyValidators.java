// Stand-in for Tink's subtle.Validators (not served here): the checks unnamed.AesCtrKeyManager makes.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class KeyValidators {
    public static void validateVersion(int version, int maxExpected) throws GeneralSecurityException {
        if (version < 0 || version > maxExpected) {
            throw new GeneralSecurityException("key has version " + version + "; only up to " + maxExpected + " is supported");
        }
    }
    public static void validateAesKeySize(int sizeInBytes) throws InvalidAlgorithmParameterException {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new InvalidAlgorithmParameterException("invalid AES key size: " + sizeInBytes + " bytes");
        }
    }
}
