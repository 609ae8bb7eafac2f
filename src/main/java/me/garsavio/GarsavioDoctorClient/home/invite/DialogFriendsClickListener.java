/*
 * Routes clicks on the friends share control to InviteDoctorDialogFragment.onFrendsShareClicked,
 * using the fragment given at construction.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogFriendsClickListener implements View.OnClickListener {
    final InviteDoctorDialogFragment$$Processor processor;
    final InviteDoctorDialogFragment fragment;

    DialogFriendsClickListener(final InviteDoctorDialogFragment$$Processor processor, final InviteDoctorDialogFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tracing runs first, so the click is recorded even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        fragment.onFrendsShareClicked(view);
    }
}
