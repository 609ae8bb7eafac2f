/*
 * Keeps touch gestures inside a nested view on the referral detail screen.
 */
package me.garsavio.consultation.referral;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailTouchListener implements View.OnTouchListener {
    final ReferralDetailActivity activity;

    DetailTouchListener(ReferralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // This runs on every event, which stops the parent and its ancestors from intercepting the
        // gesture, so an outer scroll container cannot take it over.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
