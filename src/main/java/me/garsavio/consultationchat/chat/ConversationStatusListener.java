/*
 * Reacts when the conversation info model finishes loading. On success it stores the result on the
 * activity and starts the chat; on error it shuts off input and list paging.
 */
package me.garsavio.consultationchat.chat;

import me.garsavio.chat.model.ConversationInfoResult;
import me.garsavio.consultationchat.R;
import me.garsavio.support.model.BaseModel;

/**
 * Handles status changes of the conversation info model; only STATUS_LOADED and STATUS_ERROR are handled and all
 * others are ignored.
 */
class ConversationStatusListener implements BaseModel.OnModelStatusChangedListener {

    final ConsultationChatActivity activity;

    ConversationStatusListener(ConsultationChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
        // Anything thrown in either branch is printed and nothing else.
        try {
            if (BaseModel.STATUS_LOADED == status) {
                // Stored before the other calls; SendMessageCallback.onStart later reads its
                // userInfo.
                activity.mConversationInfo = (ConversationInfoResult) model.getData();
                activity.updateView();
                activity.switchPush(true);
                activity.loadNewMsgs(true);
            } else if (BaseModel.STATUS_ERROR == status) {
                exception.printStackTrace();
                activity.showToast(R.string.load_failed);
                // On error the input bar is hidden, and both pull-to-refresh and load-more are
                // turned off.
                activity.getInputFragment().hide();
                activity.mMessageListView.setRefreshEnabled(false);
                activity.mMessageListView.setLoadMoreEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
