/*
 * A clickable text span that passes its URL and text to a listener when tapped, and draws its text
 * in red.
 */
package me.garsavio.support.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class UrlClickableSpan extends ClickableSpan {
    private String mUrlStr;
    private String mPlainText;
    public UrlClickListener mListener;

    public UrlClickableSpan(String url, CharSequence sequence, UrlClickListener listener) {
        mUrlStr = url;
        // The text is converted to a String once here, so later edits to a mutable sequence are
        // not seen.
        mPlainText = sequence.toString();
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The click goes to NBSEventTrace before the listener, even when no listener is set.
        NBSEventTrace.onClickEvent(v);
        if (mListener != null) {
            mListener.onClickUrl(mUrlStr, mPlainText);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies ClickableSpan's default link styling, including the underline, and the
        // color is then overridden.
        super.updateDrawState(ds);

        // this sets the style of the spannable
        ds.setColor(Color.RED);
    }

    public interface UrlClickListener {
        public void onClickUrl(String url, String text);
    }
}
