/*
 * Draws a span of text as an underlined link in the blue_a1 resource color; a tap on it is only
 * reported to NBSEventTrace.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.qa.R;

class OpenTemplateClickableSpan extends ClickableSpan {

    final OpenTemplateViewHolder viewHolder;
    final Context context;

    OpenTemplateClickableSpan(OpenTemplateViewHolder openTemplateViewHolder, Context context) {
        this.viewHolder = openTemplateViewHolder;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super first applies the paint's default link color and underline, and the next line
        // replaces that color with the resource color; swapping the two lines would let the
        // default color win.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.blue_a1));
        // 设置文本的下划线可见。
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
    }
}
