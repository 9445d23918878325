/*
 * Hashes a path into a fixed-length lowercase hex key, using MD5 over its UTF-8 bytes.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Cache keys: the MD5 of a picture's path or URL, in hex, safe as a file name.
 */
public class KeyUtil {
    public static String toCacheKey(String path) {
        try {
            StringBuilder key = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"))) {
                // %02x keeps the leading zero, so byte 0x0a adds "0a" and every key is 32
                // characters long.
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (Exception e) {
            // If hashing fails, the key is the decimal hashCode, which may start with a minus
            // sign.
            return String.valueOf(path.hashCode());
        }
    }
}
