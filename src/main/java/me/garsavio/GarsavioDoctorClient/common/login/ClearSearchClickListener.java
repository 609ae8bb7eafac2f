/*
 * Forwards a click on the clear-search icon to the activity's onClearSearchIconClick handler,
 * after first reporting the click to the NBS event tracer.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchHospitalActivity activity;
    final SearchHospitalActivity$$Processor processor;

    ClearSearchClickListener(SearchHospitalActivity$$Processor processor, SearchHospitalActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace call comes first, so the click is recorded even if the handler throws.
        NBSEventTrace.onClickEvent(view);
        this.activity.onClearSearchIconClick(view);
    }
}
