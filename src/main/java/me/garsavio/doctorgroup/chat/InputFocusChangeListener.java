/*
 * When the text field gains focus, the more panel is collapsed and InputBarClosedEvent is posted
 * on the host's bus; losing focus does nothing.
 */
package me.garsavio.doctorgroup.chat;

import android.view.View;

class InputFocusChangeListener implements View.OnFocusChangeListener {
    final GroupChatInputBarFragment fragment;
    InputFocusChangeListener(GroupChatInputBarFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.mMoreLayout.setVisibility(View.GONE);
            fragment.activity.getEventBus().post(new GroupChatInputBarFragment.InputBarClosedEvent());
        }
    }
}
