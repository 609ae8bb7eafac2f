/*
 * Click handler for the clinic action bar's back control: records the click with the event tracer,
 * then runs the owning activity's back-press handling.
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClinicActionBarClickListener implements View.OnClickListener {

    final CYClinicActionBar actionBar;

    ClinicActionBarClickListener(CYClinicActionBar owner) {
        actionBar = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        actionBar.mActivity.onBackPressed();
    }
}
