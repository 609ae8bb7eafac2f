/*
 * MD5 hashing to a lowercase hex string, with any failure printed and reported as null.
 */
package me.garsavio.crypto;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil {
    public static String md5(String str) {
        return encode(str, "MD5");
    }

    private static String encode(String str, String algorithm) {
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // Bytes come from the platform default charset.
            md.update(str.getBytes());
            // Signum 1 reads the digest as a non-negative number, so the hex carries no minus
            // sign.
            result = new BigInteger(1, md.digest()).toString(16);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
