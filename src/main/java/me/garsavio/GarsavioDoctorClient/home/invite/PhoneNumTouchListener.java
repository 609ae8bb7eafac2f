/*
 * Hides the soft keyboard when a touch begins on the view this listener is attached to.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.utils.KeyboardUtils;

class PhoneNumTouchListener implements View.OnTouchListener {
    final ExaminationCardPhoneNumFragment fragment;

    PhoneNumTouchListener(ExaminationCardPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        // Action 0 is MotionEvent.ACTION_DOWN, so the keyboard is hidden once per gesture.
        // Returning false in every case leaves the event to the view's own handling.
        if (0 == motionEvent.getAction()) {
            KeyboardUtils.hideSoftInput(fragment.getActivity());
            return false;
        }
        return false;
    }
}
