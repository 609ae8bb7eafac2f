/*
 * Records the tap for NBSEventTrace, then either finishes the activity when it is already a
 * referral view, or opens MyProblemChatActivity for the stored problem id. The id is passed under
 * b2, with key_problem_referral set to true.
 */
package me.garsavio.qa.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReferralNavClickListener implements View.OnClickListener {
    final ProblemChatActivity activity;
    final String problemId;

    ReferralNavClickListener(ProblemChatActivity activity, String problemId) {
        this.activity = activity;
        this.problemId = problemId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // mIsReferral decides between leaving this chat and opening one more on top of it.
        if (this.activity.mIsReferral) {
            this.activity.finish();
        } else {
            Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.chat.MyProblemChatActivity");
            intent.putExtra("b2", problemId);
            intent.putExtra("key_problem_referral", true);
            this.activity.startActivity(intent);

        }
    }
}
