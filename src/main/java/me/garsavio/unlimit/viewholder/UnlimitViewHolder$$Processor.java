/*
 * Assigns every view of the UnlimitViewHolder frame by matching each field to the layout view with
 * the id name in its ViewBinding annotation, casting to the field's type; status and badge views
 * stay plain View.
 */
package me.garsavio.unlimit.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class UnlimitViewHolder$$Processor<T extends UnlimitViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    holder.mSendTimeView = ((TextView)getView(view, "sendTimeView", holder.mSendTimeView));
    holder.mAvatarView = ((RoundedImageView)getView(view, "avatar", holder.mAvatarView));
    holder.mStatusSendFailed = getView(view, "status_send_failed", holder.mStatusSendFailed);
    holder.mStatusSendStart = getView(view, "status_send_start", holder.mStatusSendStart);
    holder.mMsgBadge = getView(view, "msg_badge", holder.mMsgBadge);
    // This is the container into which inflateView places the subclass content layout.
    holder.mContentLayout = ((ViewGroup)getView(view, "contentLayout", holder.mContentLayout));
    holder.mGroupRoleView = ((TextView)getView(view, "group_role_tv", holder.mGroupRoleView));
    holder.mNameView = ((TextView)getView(view, "name_tv", holder.mNameView));
    holder.mHospitalView = ((TextView)getView(view, "hospital_name_tv", holder.mHospitalView));
    holder.mUserGroupInfoLayout = ((LinearLayout)getView(view, "user_group_info_layout", holder.mUserGroupInfoLayout));
    holder.mAvatarAndRoleLayout = ((LinearLayout)getView(view, "avatar_and_role_layout", holder.mAvatarAndRoleLayout));
  }
}
