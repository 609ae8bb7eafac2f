/*
 * Builds 24-character random strings from the 62 ASCII digits and letters. appendChar adds code
 * points from i up to but not including j, so 48 to 58, 65 to 91 and 97 to 123 give 0-9, A-Z and
 * a-z.
 */
package me.garsavio.support.utils;

import java.util.Random;

public class RandomUtils
{
    public static void appendChar(StringBuilder sb, int i, int j) {
        for (; i < j; i += 1) {
            sb.append((char)i);
        }
    }

    public static String uuid() {
        final StringBuilder sb = new StringBuilder();
        appendChar(sb, 48, 58);
        appendChar(sb, 65, 91);
        appendChar(sb, 97, 123);
        final String s = sb.toString();
        sb.setLength(0);
        for (int i = 0; i < 24; i += 1) {
            sb.append(s.charAt(new Random().nextInt(s.length())));
        }
        return sb.toString();
    }
}
