/*
 * Forwards a click on the points entry of the arbitration home screen to
 * ArbitrationHomeActivity.onArbitrationPoints after recording it with NBSEventTrace.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 仲裁首页，积分点击事件
 */
class ArbitrationHomePointsClickListener implements View.OnClickListener {

    final ArbitrationHomeActivity$$Processor processor;
    final ArbitrationHomeActivity activity;

    ArbitrationHomePointsClickListener(ArbitrationHomeActivity$$Processor processor, ArbitrationHomeActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is traced first, so it is recorded even if the activity's handler then throws.
        NBSEventTrace.onClickEvent(v);
        activity.onArbitrationPoints(v);
    }
}
