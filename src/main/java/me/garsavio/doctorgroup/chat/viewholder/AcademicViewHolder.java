/*
 * View holder for an academic activity reminder. It shows two titles from the message's target
 * info and makes the second title clickable. It uses the same layout whatever the message.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.member.ChatMessage;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class AcademicViewHolder extends G7ViewHolder<ChatMessage> {

    @ViewBinding(idStr = "first_title")
    TextView mFirstTitleTV;
    @ViewBinding(idStr = "second_title")
    TextView mSecondTitleTV;

    @Override
    protected void setData(final Context context, ChatMessage message) {
        mFirstTitleTV.setText(message.content.targetInfo.mFirstTitle);
        mSecondTitleTV.setText(message.content.targetInfo.mSecondTitle);
        final String activityID = message.content.targetInfo.mActivityID;
        final String groupID = message.content.targetInfo.mGroupID;
        final String groupName = message.mGroupName ;
        final String url = message.content.targetInfo.mSecondTitle ;
        // The listener gets this holder, the context, the activity and group ids and the message's
        // group name. The second title text is passed as its url argument.
        mSecondTitleTV.setOnClickListener(new AcademicClickListener(this,context,activityID,groupID,groupName,url));
    }

    @Override
    public int getViewLayout(ChatMessage chatMessage) {
        return R.layout.group_chat_activity_reminder;
    }
}
