/*
 * Supplies the family-profile reminder step for building a message, using the activity's reminder
 * string resource as the message text.
 */
package me.garsavio.unlimit.activity;

import me.garsavio.unlimit.R;

class FamilyReminderSpecifier implements ConversationMsgManager.TypeSpecifier {

    final UnlimitChatActivity activity;

    FamilyReminderSpecifier(UnlimitChatActivity unlimitChatActivity) {
        activity = unlimitChatActivity;
    }

    @Override
    public void specifyType(MsgBuilder builder) {
        builder.familyProfileReminder(activity.getString(R.string.user_client_reminder_content));
    }
}
