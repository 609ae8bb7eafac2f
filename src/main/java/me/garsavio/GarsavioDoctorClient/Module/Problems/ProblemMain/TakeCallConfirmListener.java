/*
 * Keeps the button that opened the confirm dialog and passes it unchanged to acceptCall when a
 * dialog button is pressed.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.content.DialogInterface;
import android.view.View;

/**
 * "确认接单": sends the accept request for the call of the tapped button.
 */
class TakeCallConfirmListener implements DialogInterface.OnClickListener {
    private final MainProblemListNewFragment mFragment;
    private final View mView;

    TakeCallConfirmListener(MainProblemListNewFragment fragment, View view) {
        mFragment = fragment;
        mView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button this listener is attached to triggers the
        // accept.
        mFragment.acceptCall(mView);
    }
}
