package me.garsavio.qa.activity;

import android.content.DialogInterface;
import android.content.Intent;
import me.garsavio.support.utils.IntentConstants;

class ReferralClickListener implements DialogInterface.OnClickListener {
    final MyProblemChatActivity activity;

    ReferralClickListener(MyProblemChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.chat.ReferralActivity");
        // mProblemDetail must already be loaded, or reading the problem id fails here.
        intent.putExtra("arg_problem_id", this.activity.mProblemDetail.mProblemId);
        // This is set before launching so the chat reloads on resume. The result comes back under
        // request code ACTIVITY_REQUEST_REFERRAL.
        this.activity.setNeedRefreshOnResume(true);
        this.activity.startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_REFERRAL);
    }
}
