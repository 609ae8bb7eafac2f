/*
 * Retry handler for the stars list error view: after tracing the click, it asks the activity to
 * load again and hides the empty view.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;

class StarsRetryClickListener implements View.OnClickListener {
    final StarsModelStatusListener listener;

    StarsRetryClickListener(StarsModelStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The reload starts before the empty view is hidden; if it fails again, the error branch
        // of StarsModelStatusListener shows the view once more.
        listener.activity.loadData();
        listener.activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
    }
}
