/*
 * Handles the repost dialog's confirm click. It reports the click to NBSEventTrace, then calls the
 * fragment's confirm listener when one is set.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChatRepostConfirmClickListener implements View.OnClickListener {
    final ChatRepostDialogFragment fragment;

    ChatRepostConfirmClickListener(ChatRepostDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no listener set, the click only reaches the trace call, and this code does not
        // dismiss the dialog.
        if (fragment.mConfirmListener != null) {
            fragment.mConfirmListener.onConfirm();
        }
    }
}
