/*
 * RSA helpers working on Base64 key and data strings: encryption with an X.509 public key,
 * decryption with a PKCS#8 private key, and SHA1withRSA signing and verification. Keys are decoded
 * and rebuilt through KeyFactory on every call. encrypt, sign and doCheck catch every exception
 * and return null or false, while decrypt and getPrivateKey let exceptions reach the caller.
 */
package me.garsavio.crypto;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    private static final String ALGORITHM = "RSA";
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * Base64-decodes an X.509 SubjectPublicKeyInfo encoding and builds a public key for the given
     * algorithm; malformed input throws.
     */
    private static PublicKey getPublicKeyFromX509(String algorithm,
                                                  String bysKey) throws NoSuchAlgorithmException, Exception {
        byte[] decodedKey = Base64.decode(bysKey, Base64.DEFAULT);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(decodedKey);

        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

        return keyFactory.generatePublic(x509);
    }

    public static String encrypt(String str, String publicKey) {
        String outStr = null;
        try {
            //base64编码的公钥
            PublicKey pubKey = getPublicKeyFromX509(ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // A single doFinal means the UTF-8 bytes must fit one PKCS#1 block, at most the key
            // length in bytes minus 11 (117 for a 1024-bit key); longer input throws and encrypt
            // returns null.
            byte[] output = cipher.doFinal(str.getBytes("UTF-8"));
            // Base64.DEFAULT output includes line breaks.
            outStr = new String(Base64.encode(output, Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }

    public static String decrypt(String str, String privateKey) throws Exception {
        //通过PKCS#8编码的Key指令获得私钥对象
        PrivateKey prikey = getPrivateKey(privateKey);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, prikey);
        InputStream ins = new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT));
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        //rsa解密的字节大小最多是128，将需要解密的内容，按128位拆开解密
        byte[] buf = new byte[128];
        int bufl;
        // ByteArrayInputStream fills the whole buffer until the tail, so every read but the last
        // yields 128 bytes; each chunk is decrypted on its own and the plaintexts are joined, e.g.
        // 256 input bytes give two blocks.
        while ((bufl = ins.read(buf)) != -1) {
            byte[] block = null;
            // A short final read is copied into an exactly sized array, because doFinal(buf) would
            // also take the stale bytes left over from the previous read.
            if (buf.length == bufl) {
                block = buf;
            } else {
                block = new byte[bufl];
                for (int i = 0; i < bufl; i++) {
                    block[i] = buf[i];
                }
            }
            writer.write(cipher.doFinal(block));
        }
        return new String(writer.toByteArray(), "utf-8");
    }

    /**
     * Decodes a Base64 PKCS#8 private key; malformed Base64 or key data throws to the caller.
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(key, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        return privateKey;
    }


    /**
     * Returns the Base64 SHA1withRSA signature of the UTF-8 content, or null if decoding the key
     * or signing fails.
     */
    public static String sign(String content, String privateKeyString) {
        String charset = "UTF-8";

        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKeyString, Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();

            return Base64.encodeToString(signed, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * True only when the Base64 signature matches the UTF-8 content under the X.509 public key;
     * any exception, such as malformed Base64, yields false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            Log.i("Result", "content :   " + content);
            Log.i("Result", "sign:   " + sign);
            boolean bverify = signature.verify(Base64.decode(sign, Base64.DEFAULT));
            Log.i("Result", "bverify = " + bverify);
            return bverify;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
