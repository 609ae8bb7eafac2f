/*
 * Click handler for the picture close button: reports the click to the tracing agent, then calls
 * closePic with the view; the cancel listener calls the same method with null.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClosePicClickListener implements View.OnClickListener
{
    ClosePicClickListener(final ReleaseAcademicActivity$$Processor pProc, final ReleaseAcademicActivity pThis)
    {
        this.processor = pProc;
        this.activity = pThis;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.closePic(v);
    }

    final ReleaseAcademicActivity$$Processor processor;
    final ReleaseAcademicActivity activity;
}
