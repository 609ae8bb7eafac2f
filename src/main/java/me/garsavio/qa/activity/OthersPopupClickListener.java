/*
 * Opens a new OthersPopupWindow on each click, built from the activity, its event bus and the
 * Problem captured when this listener was created. The popup's bubble is anchored to the clicked
 * view, with no offset. A Problem the activity receives later is not seen by an existing listener.
 */
package me.garsavio.qa.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.problem.Problem;
import me.garsavio.qa.widget.OthersPopupWindow;

class OthersPopupClickListener implements View.OnClickListener {
    final MyProblemChatActivity activity;
    final Problem problemDetail;

    OthersPopupClickListener(MyProblemChatActivity myProblemChatActivity, Problem problem) {
        this.activity = myProblemChatActivity;
        this.problemDetail = problem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        OthersPopupWindow others = new OthersPopupWindow(this.activity, this.problemDetail, this.activity.mEventBus);
        others.getBubbleLayout().setAnchor(v);
        others.showAsDropDown(v, 0, 0);
    }
}
