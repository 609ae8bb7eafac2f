/*
 * Wraps the text in a SpannableString, with null becoming an empty string, so callers always get a
 * non-null CharSequence they can add spans to.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.text.SpannableString;

public class EmojiUtils {
    /**
     * The chat text prepared for display. Emoji arrive as Unicode characters, which the system
     * font draws itself; the app has no emoji images of its own, so the text is kept as it is.
     */
    public static CharSequence replace(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
