/*
 * Assigns the message TextView of a PhoneMessageViewHolder from the row view whose id name is
 * "chat_phone_message_textview".
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class PhoneMessageViewHolder$$Processor<T extends PhoneMessageViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mMessageTextView = ((TextView)getView(view, "chat_phone_message_textview", holder.mMessageTextView));
  }
}
