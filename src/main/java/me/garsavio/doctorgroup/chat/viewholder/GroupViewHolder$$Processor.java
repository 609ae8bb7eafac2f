/*
 * Binds, by resource name through getView, the eleven view fields shared by group chat rows:
 * avatar, name, role, hospital, content container, badge, send time, the two send-status views and
 * two info layouts.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

public class GroupViewHolder$$Processor<T extends GroupViewHolder> extends me.garsavio.g7anno.processor.GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T obj, View view) {
        // Each lookup passes in the field's current value and casts the result to the field's
        // declared type. A view of another class under the same name therefore fails here with
        // ClassCastException.
        obj.mAvatarView = (me.garsavio.support.widget.image.RoundedImageView) getView(view, "avatar", obj.mAvatarView);
        obj.mNameView = (android.widget.TextView) getView(view, "name_tv", obj.mNameView);
        obj.mGroupRoleView = (android.widget.TextView) getView(view, "group_role_tv", obj.mGroupRoleView);
        obj.mHospitalView = (android.widget.TextView) getView(view, "hospital_name_tv", obj.mHospitalView);
        obj.mContentLayout = (android.view.ViewGroup) getView(view, "contentLayout", obj.mContentLayout);
        obj.mMsgBadge = (android.view.View) getView(view, "msg_badge", obj.mMsgBadge);
        obj.mSendTimeView = (android.widget.TextView) getView(view, "sendTimeView", obj.mSendTimeView);
        obj.mStatusSendStart = (android.view.View) getView(view, "status_send_start", obj.mStatusSendStart);
        obj.mStatusSendFailed = (android.view.View) getView(view, "status_send_failed", obj.mStatusSendFailed);
        obj.mAvatarAndRoleLayout = (android.widget.LinearLayout) getView(view, "avatar_and_role_layout", obj.mAvatarAndRoleLayout);
        obj.mUserGroupInfoLayout = (android.widget.LinearLayout) getView(view, "user_group_info_layout", obj.mUserGroupInfoLayout);
    }
}
