/*
 * Keeps a touch gesture inside the view it is attached to by telling the parent not to intercept
 * it, and still lets the view run its own handling.
 */
package me.garsavio.consultation.referral;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReferralSubmitTouchListener implements View.OnTouchListener {
    final ReferralSubmitActivity activity;

    ReferralSubmitTouchListener(ReferralSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The touch is reported to the NBSEventTrace instrumentation before anything else, so
        // every touch is recorded.
        NBSEventTrace.onTouchEvent(view, motionEvent);
        // Without this, a scrolling parent could take over the gesture partway through.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
