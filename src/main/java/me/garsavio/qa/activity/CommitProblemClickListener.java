/*
 * Commits the activity's problem with the flag set to true, whichever dialog button was pressed.
 */
package me.garsavio.qa.activity;

import android.content.DialogInterface;

class CommitProblemClickListener implements DialogInterface.OnClickListener {
    final MyProblemChatActivity activity;

    CommitProblemClickListener(MyProblemChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.commitProblem(true);
    }
}
