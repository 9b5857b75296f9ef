/*
 * Hashes text to a 32-digit lowercase hex MD5 of its UTF-8 bytes.
 */
package androidx.base;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CacheKeys {
    public static String toKey(String text) {
        try {
            // Signum 1 keeps the number positive, and %032x restores leading zeros that BigInteger
            // drops; null text ends as IllegalStateException.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
