/*
 * Handed to Html.fromHtml, which calls it at the opening and closing of each tag it does not
 * handle. Strike tags take two steps: the opening leaves a zero-width mark span at the current
 * end, and the closing finds the latest such mark and replaces it with a real span over the text
 * since. List tags only add characters.
 */
package me.garsavio.Common.Utility;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Tags that Html.fromHtml leaves out: strike/s/del become struck-through text, li items start on
 * a new line with a bullet.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final Context mContext;

    public HtmlTagHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Names are compared in lower case, so <S> and <s> match alike.
        String name = tag.toLowerCase();
        if (name.equals("strike") || name.equals("s") || name.equals("del")) {
            if (opening) {
                // A zero-length SPAN_MARK_MARK span keeps its start point while text is appended
                // after it, and that flag is what marks it as still open.
                output.setSpan(new StrikethroughSpan(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            } else {
                StrikethroughSpan[] marks = output.getSpans(0, output.length(), StrikethroughSpan.class);
                // Walked from the end so the most recently opened mark is the one closed, as
                // nested tags need.
                for (int i = marks.length - 1; i >= 0; i--) {
                    // Finished spans use SPAN_EXCLUSIVE_EXCLUSIVE, so only open marks match.
                    if (output.getSpanFlags(marks[i]) == Spanned.SPAN_MARK_MARK) {
                        int start = output.getSpanStart(marks[i]);
                        output.removeSpan(marks[i]);
                        // An empty element such as <s></s> leaves no span at all.
                        if (start != output.length()) {
                            output.setSpan(new StrikethroughSpan(), start, output.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // One closing tag closes exactly one mark.
                        break;
                    }
                }
            }
        } else if (name.equals("li") && opening) {
            // A newline is added only when the item does not already start a line: "a" followed by
            // <li> becomes "a\n• ", while an empty output gets no leading newline.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            output.append("\u2022 ");
        } else if ((name.equals("ul") || name.equals("ol")) && !opening) {
            // Closing a whole list ends the line of its last item.
            output.append("\n");
        }
    }
}
