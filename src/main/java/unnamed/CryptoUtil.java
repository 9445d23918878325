/*
 * Both modes share keyOf, so the same key text always yields the same 128-bit AES key. encrypt
 * turns a short string into Base64; encryptStream writes a fresh random 16-byte IV ahead of the
 * data, and decryptStream reads it back before wrapping the rest. A stream from encryptStream can
 * be read only through decryptStream with the same key text; closing a returned stream also closes
 * the one it wraps.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES under a key made from a text (its SHA-256, first 16 bytes): the PIN as Base64 text, the
 * secret album's files as streams that start with their random IV.
 */
public class CryptoUtil {

    static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        // The text is UTF-8 encoded before hashing, so the key does not depend on the platform's
        // default charset; the first 16 of the 32 digest bytes make the key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /** The same text and key always give the same result, so a stored value can be compared; null on failure. */
    public static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            // NO_WRAP keeps the result on one line, so a stored string and a freshly computed one
            // compare equal with equals().
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static OutputStream encryptStream(String key, OutputStream out) throws IOException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        // The IV is written in the clear before any ciphertext; decryptStream depends on exactly
        // these 16 bytes coming first.
        out.write(iv);
        return new CipherOutputStream(out, streamCipher(key, Cipher.ENCRYPT_MODE, iv));
    }

    public static InputStream decryptStream(String key, InputStream in) throws IOException {
        byte[] iv = new byte[16];
        int n = 0;
        // read may return fewer bytes than asked, so the loop keeps going until all 16 are in; a
        // stream shorter than that ends in the IOException.
        while (n < iv.length) {
            int r = in.read(iv, n, iv.length - n);
            if (r < 0) {
                throw new IOException("not an album file");
            }
            n += r;
        }
        return new CipherInputStream(in, streamCipher(key, Cipher.DECRYPT_MODE, iv));
    }

    static Cipher streamCipher(String key, int mode, byte[] iv) throws IOException {
        try {
            // CTR uses no padding, so an encrypted file is exactly 16 bytes longer than its plain
            // data, e.g. 1000 bytes become 1016.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, keyOf(key), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            // Cipher setup failures are rethrown as IOException, so the stream methods declare
            // only IOException.
            throw new IOException(e);
        }
    }
}
