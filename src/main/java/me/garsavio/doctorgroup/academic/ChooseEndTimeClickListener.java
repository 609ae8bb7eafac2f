/*
 * Click handler that first reports the click to the tracing agent and then passes the clicked view
 * to the activity's chooseStartTime method; the processor reference is only stored.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseEndTimeClickListener implements View.OnClickListener
{
    ChooseEndTimeClickListener(final ReleaseAcademicActivity$$Processor pProc, final ReleaseAcademicActivity pThis)
    {
        this.processor = pProc;
        this.activity = pThis;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.chooseStartTime(v);
    }

    final ReleaseAcademicActivity$$Processor processor;
    final ReleaseAcademicActivity activity;
}
