/*
 * Assigns the ChatTextContentView of an UnlimitTextViewHolder from the row view with id name
 * "textContent".
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.unlimit.ui.ChatTextContentView;

public class UnlimitTextViewHolder$$Processor<T extends UnlimitTextViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mTextContentView = ((ChatTextContentView)getView(view, "textContent", holder.mTextContentView));
  }
}
