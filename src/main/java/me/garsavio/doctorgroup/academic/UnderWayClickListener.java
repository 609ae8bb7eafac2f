/*
 * Click listener for the under-way layout; it records the click with the NBS event trace and then
 * hands the view to the detail screen's onUnderWayLayoutClick.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UnderWayClickListener implements View.OnClickListener {
    final AcademicActivityDetail detail;
    final AcademicActivityDetail$$Processor processor;

    UnderWayClickListener(AcademicActivityDetail$$Processor processor, AcademicActivityDetail detail)
    {
        this.processor = processor;
        this.detail = detail;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        detail.onUnderWayLayoutClick(view);
    }
}
