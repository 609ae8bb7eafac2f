/*
 * Click listener that only reports the click to the NBSEventTrace tracker and takes no other
 * action on the tapped view.
 */
package me.garsavio.doctorgroup.chat.viewholder;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GroupEmptyClickListener implements View.OnClickListener {
    final GroupViewHolder holder;
    GroupEmptyClickListener(GroupViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
