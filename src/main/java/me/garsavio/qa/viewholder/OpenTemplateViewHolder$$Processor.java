/*
 * Binds the single TextView field of an OpenTemplateViewHolder from an inflated item view, using
 * the id string open_template_tv.
 */
package me.garsavio.qa.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class OpenTemplateViewHolder$$Processor<T extends me.garsavio.qa.viewholder.OpenTemplateViewHolder>  extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.mOpenTemplateTV = (TextView) getView(view, "open_template_tv", holder.mOpenTemplateTV);
	}
}
