/*
 * Positive button handler for the claim confirm dialog: pressing it calls
 * ProblemEventHandler.take, which sends the claim request.
 */
package me.garsavio.qa.utils;

import android.content.DialogInterface;

class TakeConfirmListener implements DialogInterface.OnClickListener {
    final ProblemEventHandler handler;

    TakeConfirmListener(ProblemEventHandler problemEventHandler) {
        this.handler = problemEventHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.take();
    }
}
