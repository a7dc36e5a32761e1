/*
 * Encrypts payloads as a sender would, with the app's own key pair parsed from LanguageStrings,
 * and checks that FcmCrypto decrypts them only while the HMAC verifies. encrypt runs AES-CBC with
 * PKCS5 padding under a fixed IV and computes HMAC-SHA256 over the IV followed by the ciphertext.
 * It then joins IV, MAC and ciphertext in Base64 with colons. FcmCrypto reports a bad MAC by
 * throwing GeneralSecurityException. ActivityHelper's wrapper parses the key string itself and
 * returns null instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The FCM payload is decrypted with the app's key only when its MAC matches. */
@RunWith(RobolectricTestRunner.class)
public class FcmCryptoTest {
    /**
     * The non-ASCII characters make the round trip depend on UTF-8 encoding on both sides.
     */
    private static final String PLAIN = "{\"kfcmd_mv\":\"1\",\"kfcmd_st\":\"\u0936\u094d\u0932\u094b\u0915\"}";

    /**
     * "iv:mac:ciphertext" as the sender builds it with the app's keys (the other tests' payloads too); flip tampers
     * one byte of the MAC (0), the cipher text (1) or none.
     */
    public static String encrypt(String plain, int flip) throws Exception {
        FcmCrypto.Keys keys = FcmCrypto.parseKeys(LanguageStrings.getInstance().getFcmPayloadKeys(RuntimeEnvironment.getApplication()));
        // A fixed IV of bytes 0, 7, 14 and so on up to 105 keeps every payload reproducible.
        byte[] iv = new byte[16];
        for (int i = 0; i < iv.length; i++) {
            iv[i] = (byte) (i * 7);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.aesKey, new IvParameterSpec(iv));
        byte[] ct = cipher.doFinal(plain.getBytes("UTF-8"));
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(keys.hmacKey);
        hmac.update(iv);
        byte[] mac = hmac.doFinal(ct);
        if (flip == 0) {
            // Flipping one bit of a MAC byte, or of the last ciphertext byte below, keeps all
            // three parts well-formed Base64 of unchanged length.
            mac[3] ^= 1;
        } else if (flip == 1) {
            ct[ct.length - 1] ^= 1;
        }
        Base64.Encoder b = Base64.getEncoder();
        return b.encodeToString(iv) + ":" + b.encodeToString(mac) + ":" + b.encodeToString(ct);
    }

    @Test
    public void theAppsKeyDecryptsAPayloadWithItsMacAndRefusesATamperedOne() throws Exception {
        String keyString = LanguageStrings.getInstance().getFcmPayloadKeys(RuntimeEnvironment.getApplication());
        FcmCrypto.Keys keys = FcmCrypto.parseKeys(keyString);
        ActivityHelper helper = ActivityHelper.getInstance();

        assertEquals(PLAIN, FcmCrypto.decryptString(new FcmCrypto.CipherText(encrypt(PLAIN, -1)), keys));
        assertEquals(PLAIN, helper.decryptFcmDataKeyValuesJson(encrypt(PLAIN, -1), keyString));

        // Both tamper modes must fail through both entry points.
        for (int flip = 0; flip <= 1; flip++) {
            FcmCrypto.CipherText tampered = new FcmCrypto.CipherText(encrypt(PLAIN, flip));
            assertThrows(GeneralSecurityException.class, () -> FcmCrypto.decryptString(tampered, keys));
            assertNull(helper.decryptFcmDataKeyValuesJson(encrypt(PLAIN, flip), keyString));
        }
        // Another HMAC key refuses even an untouched payload.
        String otherKey = keyString.split(":")[0] + ":" + Base64.getEncoder().encodeToString(new byte[32]);
        assertNull(helper.decryptFcmDataKeyValuesJson(encrypt(PLAIN, -1), otherKey));
    }
}
