/*
 * Click listener that records the click with NBSEventTrace, then calls
 * GroupChatActivity.onCloseTitleBoardClicked with the clicked view; it keeps the processor and
 * activity it was built with.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseTitleBoardClickListener implements View.OnClickListener {
    final GroupChatActivity$$Processor processor;
    final GroupChatActivity target;

    CloseTitleBoardClickListener(GroupChatActivity$$Processor processor, GroupChatActivity groupChatActivity) {
        this.processor = processor;
        this.target = groupChatActivity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.target.onCloseTitleBoardClicked(view);
    }
}
