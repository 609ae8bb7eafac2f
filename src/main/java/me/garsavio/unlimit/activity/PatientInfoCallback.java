/*
 * Applies fetched patient home info to the chat screen. On success it creates or updates the
 * message manager with the conversation id, cancels the notification, pulls new messages once,
 * rebuilds the list and page, sets the reminder flag on the input bar and clears two badge types.
 * Failures share the shouldShowFailedToast flag with PatientUsersCallback, so the first failure
 * stays silent and later ones show a toast.
 */
package me.garsavio.unlimit.activity;

import me.garsavio.chat.model2.PatientHomeInfo;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.unlimit.R;
import me.garsavio.unlimit.notification.TodoOperationSender;

class PatientInfoCallback implements OperationCallback {

    final UnlimitChatActivity activity;
    final String patientId;

    PatientInfoCallback(UnlimitChatActivity unlimitChatActivity, String pid) {
        activity = unlimitChatActivity;
        patientId = pid;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        activity.mPatientInfo = (PatientHomeInfo) result.getResponseContent();
        if (activity.mPatientInfo == null) {
            operationExecutedFailed(operation, null);
        } else {
            // The manager is created on the first successful fetch; later fetches keep it and only
            // replace its conversation id.
            if (activity.mAgent == null) {
                activity.mAgent = new ConversationMsgManager(activity, activity.mSelfId,
                        Integer.valueOf(patientId), activity.mPatientInfo.conversationInfo.id);
            } else {
                activity.mAgent.setConversationId(activity.mPatientInfo.conversationInfo.id);
            }
            activity.mConversationId = activity.mPatientInfo.conversationInfo.id;
            activity.cancelNotification();

            // The flag is cleared after the first pull, so later refreshes of patient info do not
            // pull again.
            if (activity.mShouldPullNewMsg) {
                MsgHelper.pullNewMsgs(activity, activity.mPatientInfo.conversationInfo.id, activity);
                activity.mShouldPullNewMsg = false;
            }

            activity.initListView();
            activity.updatePageView();

            // The reminder stays hidden unless the VIP vertical type is "quanke".
            Boolean reminderFlag = true;
            if (activity.mPatientInfo.vipInfo != null &&
                    activity.mPatientInfo.vipInfo.mVerticalType.equalsIgnoreCase("quanke")) {
                reminderFlag = false;
            }
            activity.inputBarFragment.setHideReminderFlag(reminderFlag);

            // Badges are cleared only when the patient has pending to-do items.
            if (activity.mPatientInfo.mTodoList != null && activity.mPatientInfo.mTodoList.size() > 0) {
                TodoOperationSender.clearBadgeByType(activity.getScheduler(), activity.mPatientInfo, "new_message");
                TodoOperationSender.clearBadgeByType(activity.getScheduler(), activity.mPatientInfo, "missed_phone");
            }
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // The first failure only arms the flag; for example, two failures in a row show one toast.
        if (activity.shouldShowFailedToast) {
            activity.showToast(R.string.load_failed);
        } else {
            activity.shouldShowFailedToast = true;
        }
    }
}
