/*
 * Forwards a tap on the my-patients entry to MyEntryFragment.onMyPatientClick, reporting it to
 * NBSEventTrace first.
 */
package me.garsavio.GarsavioDoctorClient.my;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyPatientClickListener implements View.OnClickListener {
    final MyEntryFragment fragment;

    MyPatientClickListener(MyEntryFragment myEntryFragment) {
        this.fragment = myEntryFragment;
    }

    @Override
    public void onClick(View view) {
        // Ordered first, so a throwing handler still leaves a trace.
        NBSEventTrace.onClickEvent(view);
        this.fragment.onMyPatientClick(view);
    }
}
