/*
 * Click listener that records the click with NBSEventTrace, then calls
 * GroupChatActivity.onScaleSampleImageClicked with the clicked view; it keeps the processor and
 * activity it was built with.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScaleSampleImageClickListener implements View.OnClickListener {
    final GroupChatActivity$$Processor processor;
    final GroupChatActivity target;

    ScaleSampleImageClickListener(GroupChatActivity$$Processor processor, GroupChatActivity groupChatActivity) {
        this.processor = processor;
        this.target = groupChatActivity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.target.onScaleSampleImageClicked(view);
    }
}
