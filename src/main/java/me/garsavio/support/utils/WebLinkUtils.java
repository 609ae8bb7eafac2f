/*
 * Puts text into a TextView and, when the text looks like HTML, makes its links clickable through
 * a LinkClickListener. HTML is parsed with Html.fromHtml, link movement is enabled, and each
 * URLSpan is replaced by a ClickableLinkSpan that passes the URL to the listener. Any other text,
 * and any exception along the way, falls back to setting the content as plain text.
 */
package me.garsavio.support.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class WebLinkUtils {

    public static void setWebLink(TextView textView, String content, LinkClickListener listener) {
        try {
            // Only content containing "</" counts as HTML. For example, "<b>x</b>" takes this
            // path, while "a<br>b" is shown as raw text.
            if (!TextUtils.isEmpty(content) && content.contains("</")) {
                textView.setText(Html.fromHtml(content));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                setLinkClick(textView, listener);
            } else {
                textView.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(content);
        }
    }

    private static void setLinkClick(TextView textView, LinkClickListener listener) {
        CharSequence text = textView.getText();
        // Spans exist only if the view's text is Spannable. Otherwise the text is left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span, so formatting from the HTML, such as bold, is lost
            // and only the link ranges get new spans.
            style.clearSpans();
            for (URLSpan url : urls) {
                ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(url.getURL(), listener);
                // Each clickable span covers exactly the range of the URLSpan it replaces.
                style.setSpan(clickableLinkSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
    }

    public interface LinkClickListener {
        void onClick(String link);
    }

    private static class ClickableLinkSpan extends ClickableSpan {

        private String url;
        private LinkClickListener listener;

        ClickableLinkSpan(String url, LinkClickListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // The click is traced first. With a null listener the click is only traced and nothing
            // else happens.
            NBSEventTrace.onClickEvent(widget);
            if (listener != null)
                listener.onClick(url);
        }
    }
}
