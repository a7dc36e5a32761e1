/*
 * Turns the key string and the cipher text string into decoded parts, then authenticates and
 * decrypts them. Callers parse first with parseKeys and the CipherText constructor, then pass both
 * results to decryptString. The class keeps no state between calls, so each call stands alone.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the encrypted FCM payload: AES-128-CBC with PKCS5 padding, checked first by an
 * HMAC-SHA256 over iv || ciphertext.
 * Keys are "base64(aesKey):base64(hmacKey)"; a cipher text is "base64(iv):base64(mac):base64(ciphertext)".
 */
public final class FcmCrypto {

    public static final class Keys {
        public final SecretKeySpec aesKey;
        public final SecretKeySpec hmacKey;

        public Keys(SecretKeySpec aesKey, SecretKeySpec hmacKey) {
            this.aesKey = aesKey;
            this.hmacKey = hmacKey;
        }
    }

    public static final class CipherText {
        public final byte[] iv;
        public final byte[] mac;
        public final byte[] cipherText;

        /**
         * A string without its three parts, or with bad Base64, throws IllegalArgumentException.
         */
        public CipherText(String ivMacCipherText) {
            // split drops trailing empty strings, so "a:b:" gives only two parts and is rejected;
            // "a::c" keeps three parts.
            String[] parts = ivMacCipherText.split(":");
            if (parts.length != 3) {
                throw new IllegalArgumentException("Cannot parse iv:mac:ciphertext");
            }
            // Base64.decode throws IllegalArgumentException on malformed input, and it leaves this
            // constructor unchanged.
            iv = Base64.decode(parts[0], Base64.NO_WRAP);
            mac = Base64.decode(parts[1], Base64.NO_WRAP);
            cipherText = Base64.decode(parts[2], Base64.NO_WRAP);
        }
    }

    public static Keys parseKeys(String keys) throws InvalidKeyException {
        // Example: "k1:k2" gives two parts; a third colon-separated part makes the length 3 and
        // throws InvalidKeyException.
        String[] parts = keys.split(":");
        if (parts.length != 2) {
            throw new InvalidKeyException("Cannot parse aesKey:hmacKey");
        }
        try {
            // SecretKeySpec also throws IllegalArgumentException for an empty key, so that case
            // becomes InvalidKeyException too; the AES key length is checked only later by
            // Cipher.init.
            return new Keys(new SecretKeySpec(Base64.decode(parts[0], Base64.NO_WRAP), "AES"),
                    new SecretKeySpec(Base64.decode(parts[1], Base64.NO_WRAP), "HmacSHA256"));
        } catch (IllegalArgumentException e) {
            throw new InvalidKeyException("Cannot decode aesKey:hmacKey", e);
        }
    }

    /**
     * The MAC is checked before anything is decrypted; a mismatch throws GeneralSecurityException.
     */
    public static String decryptString(CipherText cipherText, Keys keys)
            throws GeneralSecurityException, UnsupportedEncodingException {
        // The MAC covers the iv first and then the ciphertext; the update order must match the
        // sender's or every message fails the check.
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(keys.hmacKey);
        hmac.update(cipherText.iv);
        hmac.update(cipherText.cipherText);
        // MessageDigest.isEqual compares whole arrays rather than stopping at the first differing
        // byte, and arrays of different lengths never match.
        if (!MessageDigest.isEqual(hmac.doFinal(), cipherText.mac)) {
            throw new GeneralSecurityException("MAC does not match");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC with AES needs a 16-byte IV; any other length makes init throw
        // InvalidAlgorithmParameterException, a GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, keys.aesKey, new IvParameterSpec(cipherText.iv));
        // doFinal throws BadPaddingException when the PKCS5 padding is wrong; the plaintext bytes
        // are read as UTF-8.
        return new String(cipher.doFinal(cipherText.cipherText), "UTF-8");
    }
}
