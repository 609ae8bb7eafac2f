/*
 * Click listener for the join-tip layout; it records the click with the NBS event trace and then
 * hands the view to the detail screen's onJoinTipLayoutClick.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class JoinTipClickListener implements View.OnClickListener {
    final AcademicActivityDetail detail;
    final AcademicActivityDetail$$Processor processor;

    JoinTipClickListener(AcademicActivityDetail$$Processor processor, AcademicActivityDetail detail)
    {
        this.processor = processor;
        this.detail = detail;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        detail.onJoinTipLayoutClick(view);
    }
}
