/*
 * A dialog button handler that skips the current problem. It records a tracking event and calls
 * the fragment's listener onNext.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.DialogInterface;

import me.garsavio.support.base.EventTracker;

class SkipProblemDialogListener implements DialogInterface.OnClickListener {
    final CommentInputBarFragment fragment;

    SkipProblemDialogListener(final CommentInputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // If no listener is attached, the tap does nothing: no event is logged and there is no
        // skip.
        if (this.fragment.mProblemCommentListener != null) {
            EventTracker.getInstance(this.fragment.getActivity()).addEvent("Doctor_质疑跳过");
            this.fragment.mProblemCommentListener.onNext();
        }
    }
}
