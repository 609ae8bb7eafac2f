/*
 * Handles the repost dialog's dismiss click by reporting it to NBSEventTrace and then dismissing
 * the fragment, without calling the confirm listener.
 */
package me.garsavio.qa.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChatRepostDismissClickListener implements View.OnClickListener {
    final ChatRepostDialogFragment fragment;

    ChatRepostDismissClickListener(ChatRepostDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.dismiss();
    }
}
