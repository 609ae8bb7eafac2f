/*
 * Passes each touch on the view to NBSEventTrace.onTouchEvent, then dismisses the given
 * VideoTagPopupWindow and returns true so the touch is consumed.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissOnTouchListener implements View.OnTouchListener {
    final VideoTagPopupWindow popupWindow;

    DismissOnTouchListener(VideoTagPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        popupWindow.dismiss();
        return true;
    }
}
