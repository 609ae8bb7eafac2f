/*
 * Handles a click by reporting it to NBSEventTrace and then handing the clicked view to the status
 * activity's refuseAddReg.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefuseClickListener implements View.OnClickListener {
    final VideoServiceStatusActivity activity;
    final VideoServiceStatusActivity$$Processor processor;

    /**
     * Arguments come processor first, activity second, the reverse of the field order.
     */
    RefuseClickListener(VideoServiceStatusActivity$$Processor processor, VideoServiceStatusActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.refuseAddReg(view);
    }
}
