/*
 * Builds styled text for TextViews. It converts a small HTML subset into coloured, fixed-size
 * spans and swaps URLSpans for UrlClickableSpans that report clicks to a listener. Sizes are given
 * in dp and turned into pixels with the screen density from DeviceInfo.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import me.garsavio.foundation.utils.DeviceInfo;

/**
 * Helper class for spannableString.
 */
public class SpannableHelper {

    /**
     * A size in dp, converted to pixels by getRelativeFontSize whenever a span is built.
     */
    private static int TEXTSIZE = 12;

    /**
     * Get spannable string with local css.
     *
     * @param context ui context.
     * @param src the html string to be processed.
     * @return Generated string builder.
     */
    public static SpannableStringBuilder fromHtmlWithLocalCSS(Context context, String src) {
        // "<p/>" becomes a blank line and "<br/>" a single line break. These patterns contain no
        // regex metacharacters, so replaceAll matches them literally.
        String replaceP = src.replaceAll("<p/>", "\n\n");
        String replaceBr = replaceP.replaceAll("<br/>", "\n");
        int currentIndex = 0;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        while (true) {
            // Find span.
            int indexOfStartTag = replaceBr.indexOf("<span", currentIndex);
            // No further "<span" means the rest of the text is handled after the loop.
            if (indexOfStartTag < 0) {
                break;
            }
            // Add contents before the current span.
            if (indexOfStartTag - currentIndex > 0) {
                // Plain text before a span gets the first colour. For example, "a<span
                // class=\"dsBlueSText\">b</span>c" produces "a" in #061218, "b" in #3d9def and the
                // trailing "c" in #8e8c8c.
                spannableStringBuilder.append(
                        getSpannable(
                                replaceBr.substring(currentIndex, indexOfStartTag),
                                "#061218",
                                TEXTSIZE,
                                context));
            }

            // Find head of current span and its content.
            int indexOfEndTag = replaceBr.indexOf(">", indexOfStartTag);
            // The tag text runs from "<span" up to but not including ">", so the class check below
            // searches its attributes. Every "<span" must be followed by ">" and then "</span>",
            // otherwise indexOf returns -1 and substring throws.
            String spanTag = replaceBr.substring(indexOfStartTag, indexOfEndTag);
            int indexOfEnding = replaceBr.indexOf("</span>", indexOfEndTag + 1);
            // Only the text between the opening tag and the closing tag is kept, so markup nested
            // inside a span stays in the output as literal text.
            String spanContent = replaceBr.substring(indexOfEndTag + 1, indexOfEnding);

            // This flag will be moved to the end of the span.
            currentIndex = indexOfEnding + 7;

            // Content of a span whose tag lacks "dsBlueSText" is not appended at all, so that text
            // is dropped from the result.
            if (spanTag.contains("dsBlueSText")) {
                spannableStringBuilder.append(getSpannable(spanContent, "#3d9def", TEXTSIZE, context));
            }
        }

        // The remainder after the last span, or the whole text if there were no spans, gets a
        // third colour distinct from the one used for leading text.
        if (replaceBr.length() - currentIndex > 0) {
            spannableStringBuilder.append(
                    getSpannable(
                            replaceBr.substring(currentIndex, replaceBr.length()),
                            "#8e8c8c",
                            TEXTSIZE,
                            context));
        }

        return spannableStringBuilder;
    }


    public static SpannableStringBuilder setURLSpan(Spanned spanned, UrlClickableSpan.UrlClickListener listener) {
        // Collects every URLSpan over the whole text and hands them to the overload below.
        URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        return setURLSpan(spanned, spans, listener);
    }

    public static SpannableStringBuilder setURLSpan(Spanned spanned, URLSpan[] urlSpans, UrlClickableSpan.UrlClickListener listener) {

        // The copy keeps the characters, but clearSpans strips every span from it, styling
        // included. Link positions are therefore read from the original spanned.
        SpannableStringBuilder str = new SpannableStringBuilder(spanned);
        str.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            // linkStr is the visible link text, which is passed to the span together with the URL.
            CharSequence linkStr = spanned.subSequence(spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan));

            UrlClickableSpan span = new UrlClickableSpan(urlSpan.getURL(), linkStr, listener);

            str.setSpan(span, spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return str;
    }

    public static int getRelativeFontSize(Context context, float sizeInDp) {
        // The result is truncated to an int. For example, density 2.625 times 12 dp gives 31.5,
        // which becomes 31 pixels.
        return (int) (DeviceInfo.getInstance(context).getScreenDensity() * sizeInDp);
    }

    private static SpannableString getSpannable(String str, String color, int textSize, Context context) {
        SpannableString spannableString = new SpannableString(str);
        // AbsoluteSizeSpan with a single int argument takes pixels, so the dp size is converted
        // first.
        AbsoluteSizeSpan msp_size = new AbsoluteSizeSpan(getRelativeFontSize(context, textSize));
        spannableString.setSpan(msp_size, 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Color.parseColor expects the "#rrggbb" strings passed by fromHtmlWithLocalCSS.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
