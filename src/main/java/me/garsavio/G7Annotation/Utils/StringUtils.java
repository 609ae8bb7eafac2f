/*
 * Hashes a string to lower-case hex MD5 and passes text checks and widget text reads straight to
 * InputValidator.
 */
package me.garsavio.G7Annotation.Utils;

import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import me.garsavio.support.utils.InputValidator;

public class StringUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high half first. Masking with 0xf drops the
                // sign, so byte -1 gives "ff" and byte 10 gives "0a" with its leading zero kept.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, so md5 declares none and callers
            // need no try block.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isCNString(String src) {
        return InputValidator.isCNString(src);
    }

    public static String getEditTextValue(EditText v) {
        return InputValidator.getEditTextValue(v);
    }

    public static String getTextViewValue(TextView v) {
        return InputValidator.getTextViewValue(v);
    }
}
