/*
 * Hides the soft keyboard and then finishes the MyProblemChatActivity it was built with, whenever
 * the bound view is clicked.
 */
package me.garsavio.qa.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideInputFinishListener implements View.OnClickListener {

    final MyProblemChatActivity activity;

    HideInputFinishListener(MyProblemChatActivity myProblemChatActivity) {
        this.activity = myProblemChatActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.hideSoftInput();
        this.activity.finish();
    }
}
