/*
 * Retry handler for the ranking fragment. It logs the click with NBSEventTrace, puts the fragment
 * into its loading state and then asks it to load the list detail again.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.base.CYListFragment;

class RetryClickListener implements View.OnClickListener {
    final RankingHomePageFragment fragment;

    RetryClickListener(RankingHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.setStatusView(CYListFragment.LoadState.STATE_LOADING);
        fragment.loadListDetail();
    }
}
