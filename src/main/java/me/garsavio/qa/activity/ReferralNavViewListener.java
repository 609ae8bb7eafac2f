/*
 * Behaves like ReferralNavClickListener: after recording the tap, it finishes the activity if
 * mIsReferral is set. Otherwise it starts MyProblemChatActivity with the problem id under b2 and
 * key_problem_referral true.
 */
package me.garsavio.qa.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReferralNavViewListener implements View.OnClickListener {
    final ProblemChatActivity activity;
    final String problemId;

    ReferralNavViewListener(ProblemChatActivity activity, String problemId) {
        this.activity = activity;
        this.problemId = problemId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.activity.mIsReferral)
            this.activity.finish();
        else {
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.chat.MyProblemChatActivity");

            // The problem id is fixed when the listener is created and is not read from the tapped
            // view.
            intent.putExtra("b2", this.problemId);
            intent.putExtra("key_problem_referral", true);
            this.activity.startActivity(intent);

        }
    }
}
