/*
 * Tapping the text field records the click with NBSEventTrace, collapses the more panel and posts
 * InputBarClosedEvent on the host activity's event bus.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditClickListener implements View.OnClickListener {
    final GroupChatInputBarFragment fragment;
    EditClickListener(GroupChatInputBarFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.mMoreLayout.setVisibility(View.GONE);
        fragment.activity.getEventBus().post(new GroupChatInputBarFragment.InputBarClosedEvent());
    }
}
