/*
 * On a view click, reports the click to the NetworkBench tracer and then passes the group detail
 * target and the activity's current group id to NV.or.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.doctorgroup.GroupDetailActivity;
import me.garsavio.support.utils.IntentConstants;

class GroupDetailClickListener implements View.OnClickListener {

   final GroupChatActivity activity;

   GroupDetailClickListener(GroupChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // The tracing call comes first so the click is recorded even before the navigation call
      // runs.
      NBSEventTrace.onClickEvent(v);
      // The group id is boxed into an Integer under the "ARG_ID" key and sent with the
      // chat-to-detail request code.
      NV.or(activity, IntentConstants.REQCODE_GROUP_CHAT_TO_DETAIL, GroupDetailActivity.class, "ARG_ID", Integer.valueOf(activity.mGroupId));
   }
}
