/*
 * Records each click with NBSEventTrace, then hands the clicked view to
 * MyCouponCodeActivity.onShareClick.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareClickListener implements View.OnClickListener {
    final MyCouponCodeActivity$$Processor processor;
    final MyCouponCodeActivity activity;

    ShareClickListener(MyCouponCodeActivity$$Processor processor, MyCouponCodeActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tracing runs first, so the click is recorded before the activity handler runs or throws.
        NBSEventTrace.onClickEvent(view);
        activity.onShareClick(view);
    }
}
