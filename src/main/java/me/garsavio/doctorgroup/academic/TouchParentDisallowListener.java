/*
 * Touch handler that reports each event to the tracing agent and asks the parent not to intercept
 * touches, so the touched view keeps the gesture; returning false lets the view's own handling go
 * on.
 */
package me.garsavio.doctorgroup.academic;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TouchParentDisallowListener implements View.OnTouchListener
{
    TouchParentDisallowListener(final ReleaseAcademicActivity pThis)
    {
        this.activity = pThis;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        NBSEventTrace.onTouchEvent(v, event);
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    final ReleaseAcademicActivity activity;
}
