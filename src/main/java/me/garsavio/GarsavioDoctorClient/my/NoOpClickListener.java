/*
 * Handles a click only by reporting it to NBSEventTrace; it stores the fragment but calls none of
 * its handlers.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener implements View.OnClickListener {

    final MyEntryFragment fragment;

    NoOpClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // This call is the whole effect of the tap.
        NBSEventTrace.onClickEvent(view);
    }
}
