/*
 * Forwards taps on the skip text to StartAdPageActivity.skipAd after reporting the click to
 * NBSEventTrace; the stored processor reference is not used by onClick.
 */
package me.garsavio.GarsavioDoctorClient.ad;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SkipAdClickListener implements View.OnClickListener {
    final StartAdPageActivity$$Processor processor;
    final StartAdPageActivity activity;

    SkipAdClickListener(StartAdPageActivity$$Processor processor, StartAdPageActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.skipAd(v);
    }
}
