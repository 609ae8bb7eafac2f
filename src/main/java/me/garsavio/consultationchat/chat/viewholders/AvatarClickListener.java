/*
 * Click listener that BaseMsgHolder.setData attaches to each message avatar; its onClick passes
 * the clicked view to NBSEventTrace.onClickEvent.
 */
package me.garsavio.consultationchat.chat.viewholders;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AvatarClickListener implements View.OnClickListener {

    final BaseMsgHolder holder;

    AvatarClickListener(BaseMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
