/*
 * Starts the doctor group list loading again when its retry view is clicked, after reporting the
 * click.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.base.CYListFragment;

class DoctorGroupRetryClickListener implements View.OnClickListener {
    final DoctorGroupListFragment fragment;

    DoctorGroupRetryClickListener(DoctorGroupListFragment doctorGroupListFragment) {
        this.fragment = doctorGroupListFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The loading state is shown before loadListDetail runs, so the retry view switches to
        // progress at once.
        this.fragment.setStatusView(CYListFragment.LoadState.STATE_LOADING);
        this.fragment.loadListDetail();
    }
}
