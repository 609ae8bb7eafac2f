/*
 * Click listener that reports each click to NBSEventTrace.onClickEvent first and then passes the
 * same view to the activity's onTdghIntroductionClick, so the handler always runs after the event
 * is recorded.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TdghIntroductionClickListener implements View.OnClickListener {
    final XinjieliActivity$$Processor processor;
    final XinjieliActivity activity;

    TdghIntroductionClickListener(XinjieliActivity$$Processor processor, XinjieliActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.onTdghIntroductionClick(view);
    }
}
