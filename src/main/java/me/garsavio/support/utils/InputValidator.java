package me.garsavio.support.utils;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An helper for validating the data.
 */
public class InputValidator {

    /**
     * True only for exactly 11 ASCII digits, with no trimming; this is the same rule as
     * isCellphoneValid. The argument must not be null.
     */
    public static boolean isUsernameValid(String username) {
        if (username.length() == 11) {
            for (int i = 0; i < 11; i ++){
                char c = username.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the trimmed value of the TextView.
     */
    public static String getTextViewValue(TextView v) {
        // Returns null when the view or its text is null. Otherwise it returns the trimmed text,
        // which may be empty.
        String value = null;
        if (v != null) {
            CharSequence text = v.getText();
            if (text != null) {
                value = text.toString().trim();
            }
        }
        return value;
    }

    /**
     * Returns the trimmed value of the EditText.
     */
    public static String getEditTextValue(EditText v) {
        String value = null;
        if (v != null) {
            Editable text = v.getText();
            if (text != null) {
                value = text.toString().trim();
            }
        }
        return value;
    }

    /**
     * Check whether the string is a valid cellphone number.
     *
     * @param src string to be checked.
     * @return true if valid.
     */
    public static boolean isCellphoneValid(String src) {
        if (src.length() == 11) {
            for (int i = 0; i< 11; i++) {
                char c = src.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Check whether the string is an e-mail address.
     */
    public static boolean isEmail(String src) {
        return src != null && src.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * Check whether a string is comprised wholly with Chinese chars.
     *
     * @param src The string to be checked.
     * @return true if the string is fully comprised with Chinese chars, or false otherwise.
     */
    public static boolean isCNString(String src) {
        // An empty string returns true, because no character fails the check.
        for (char c : src.toCharArray()) {
            if (!isCNChar(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check whether a char is Chinese char.
     *
     * @param src The character to be checked.
     * @return true if the char is Chinese.
     */
    public static boolean isCNChar(char src) {
        // Covers U+4E00 to U+9FA5 only. Chinese punctuation, extension ideographs and characters
        // outside the BMP (surrogate pairs) all fail.
        if (src >= 0x4e00 && src <= 0x9fa5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check whether a char is an English character.
     *
     * @param src The char to be checked.
     * @return true if the char is an English char.
     */
    public static boolean isENChar(char src) {
        if ((src >= 'a' && src <= 'z') ||
            (src >= 'A' && src <= 'Z')) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check whether a char is a number char.
     *
     * @param src The char to be checked.
     * @return true of the char is a number char.
     */
    public static boolean isNumChar(char src) {
        if (src >= '0' && src <= '9') {
            return true;
        }
        return false;
    }

    /**
     * Check whether the string is integer and lies in min-max.
     *
     * @param src String presentation of a integer.
     * @param min the minimum.
     * @param max the maximum.
     * @return true if the integer is between the given range.
     */
    public static boolean betweenRange(String src, int min, int max) {
        try {
            // Both bounds are inclusive, so "18" with min 18 and max 60 is true. Null, whitespace,
            // non-numeric or out-of-int-range input throws NumberFormatException here and yields
            // false.
            int value = Integer.parseInt(src);
            if (value >= min && value <= max) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 6 to 20 characters, the rule of the register screen. Null is invalid.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
