/*
 * Click handler that traces the click and starts sharing through the share activity's onShare.
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareClickListener implements View.OnClickListener {

    final CYShareActivity activity;

    ShareClickListener(CYShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.onShare();
    }
}
