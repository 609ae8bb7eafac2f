/*
 * Reacts to status changes of the conversation model for GroupChatActivity, and does nothing once
 * the activity is finishing. On a successful load it stores the GroupConversationResult on the
 * activity and turns on academic mode when the title board has a non-empty activity ID. It fills
 * in the group ID if none was set, refreshes the view, turns push on and loads new messages.
 */
package me.garsavio.doctorgroup.chat;

import android.text.TextUtils;

import me.garsavio.doctorgroup.R;
import me.garsavio.chat.member.GroupConversationResult;
import me.garsavio.support.model.BaseModel;

class ConversationLoadListener implements BaseModel.OnModelStatusChangedListener {
    final GroupChatActivity activity;
    ConversationLoadListener(GroupChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onModelStatusChanged(final BaseModel baseModel, final int status, final Exception e) {
        if(activity.isFinishing()){
            return;
        }
        if (BaseModel.STATUS_LOADED == status) {
            activity.mConversationInfo = (GroupConversationResult) baseModel.getData();
            if (activity.mConversationInfo.mTitleBoard != null
                    && !TextUtils.isEmpty(activity.mConversationInfo.mTitleBoard.mActivityID)) {
                activity.mIsNowAcademic = true;
            }
            // Only a non-positive group ID is replaced. A parse failure, from a non-numeric ID or
            // from missing group info, is printed and keeps the old value.
            if (activity.mGroupId <= 0) {
                try {
                    activity.mGroupId = Integer.parseInt(activity.mConversationInfo.mGroupInfo.mGroupID);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            activity.updateView();

            activity.switchPush(true);
            activity.loadNewMsgs(true);
        } else if (BaseModel.STATUS_ERROR == status) {
            // On STATUS_ERROR the input bar is hidden and list refresh and load-more are both
            // disabled.
            activity.showToast(R.string.load_failed);
            activity.getInputBarFragment().hide();
            activity.mMessageListView.setRefreshEnabled(false);
            activity.mMessageListView.setLoadMoreEnabled(false);
        }
    }
}
