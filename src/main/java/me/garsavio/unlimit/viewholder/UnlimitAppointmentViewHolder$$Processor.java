/*
 * Assigns the title TextView and the rounded avatar of an UnlimitAppointmentViewHolder from the
 * row views with id names "post_tv_title" and "avatar"; the casts must match the view types in the
 * layout.
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class UnlimitAppointmentViewHolder$$Processor<T extends UnlimitAppointmentViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mTitleView = ((TextView)getView(view, "post_tv_title", holder.mTitleView));
    holder.mAvatarView = ((RoundedImageView)getView(view, "avatar", holder.mAvatarView));
  }
}
