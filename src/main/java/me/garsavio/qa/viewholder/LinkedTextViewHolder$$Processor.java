/*
 * Binds the two text views and the enclosing LinearLayout of a LinkedTextViewHolder from an
 * inflated item view. Each is found by the id string in its field's @ViewBinding annotation.
 */
package me.garsavio.qa.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class LinkedTextViewHolder$$Processor<T extends me.garsavio.qa.viewholder.LinkedTextViewHolder>  extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mNormalTextView = (TextView) getView(view, "normal_text", holder.mNormalTextView);
		holder.mLinkTextView = (TextView) getView(view, "linked_text", holder.mLinkTextView);
		holder.mLayout = (LinearLayout) getView(view, "layout", holder.mLayout);
	}
}
