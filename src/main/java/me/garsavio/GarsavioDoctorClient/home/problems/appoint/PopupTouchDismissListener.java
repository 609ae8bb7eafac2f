/*
 * Closes a SelectPopupWindow on any touch that reaches the view it is set on, after passing the
 * event to the tracing hook.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupTouchDismissListener implements View.OnTouchListener {

    final SelectPopupWindow popup;

    PopupTouchDismissListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        popup.dismiss();
        // Returning true consumes the touch, so no other handler on this view sees it.
        return true;
    }
}
