/*
 * Dismisses a TimeFilterWindow on any touch that reaches the view it is attached to, which
 * TimeFilterWindow sets on its full-screen content view.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissTouchListener implements View.OnTouchListener {
    final TimeFilterWindow popup;


    DismissTouchListener(TimeFilterWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports the touch to NBSEventTrace before dismissing.
        NBSEventTrace.onTouchEvent(v, event);
        popup.dismiss();
        // Returning true consumes the event, so the touched view gets no further handling of it.
        return true;
    }
}
