/*
 * Copies views from an inflated message row into the fields of a BaseMsgHolder, looking each one
 * up by the id string that the field's @ViewBinding annotation names. BaseMsgHolder.inflateView
 * asks ProcessorLocator for the processor of the holder's runtime class and calls bindViews on it
 * with the row root, after the subclass content layout has been inflated into that row.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class BaseMsgHolder$$Processor<T extends me.garsavio.consultationchat.chat.viewholders.BaseMsgHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        // Casts match the declared field types; the status and badge fields are declared as plain
        // View, so their lookups need no cast.
        target.mSendTimeView = (TextView) getView(view, "sendTimeView", target.mSendTimeView);
        target.mAvatarView = (RoundedImageView) getView(view, "avatar", target.mAvatarView);
        target.mStatusSendFailed = getView(view, "status_send_failed", target.mStatusSendFailed);
        target.mStatusSendStart = getView(view, "status_send_start", target.mStatusSendStart);
        target.mMsgBadge = getView(view, "msg_badge", target.mMsgBadge);
        target.mContentLayout = (ViewGroup) getView(view, "contentLayout", target.mContentLayout);
        target.mRoleView = (TextView) getView(view, "role_tv", target.mRoleView);
        target.mNameView = (TextView) getView(view, "name_tv", target.mNameView);
        target.mHospitalView = (TextView) getView(view, "hospital_name_tv", target.mHospitalView);
        target.mUserGroupInfoLayout = (LinearLayout) getView(view, "user_group_info_layout", target.mUserGroupInfoLayout);
        target.mAvatarAndRoleLayout = (LinearLayout) getView(view, "avatar_and_role_layout", target.mAvatarAndRoleLayout);
    }
}
