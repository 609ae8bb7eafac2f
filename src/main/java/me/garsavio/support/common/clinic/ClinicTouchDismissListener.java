/*
 * On every touch event delivered to the popup's content view, traces the event and dismisses the
 * popup. It returns true, marking the event as consumed.
 */
package me.garsavio.support.common.clinic;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClinicTouchDismissListener implements View.OnTouchListener {
    final ClinicFilterPopup clinicFilter;

    ClinicTouchDismissListener(ClinicFilterPopup clinicFilter) {
        this.clinicFilter = clinicFilter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        NBSEventTrace.onTouchEvent(view, event);
        this.clinicFilter.dismiss();
        return true;
    }
}
