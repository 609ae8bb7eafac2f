/*
 * Assigns the ChatImageLayout of an UnlimitImageViewHolder from the row view with id name
 * "imagelayout".
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.unlimit.ui.ChatImageLayout;

public class UnlimitImageViewHolder$$Processor<T extends UnlimitImageViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mChatImageLayout = ((ChatImageLayout)getView(view, "imagelayout", holder.mChatImageLayout));
  }
}
