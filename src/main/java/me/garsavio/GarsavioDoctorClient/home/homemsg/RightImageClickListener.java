/*
 * Handles the right-hand image: the view goes to NBSEventTrace.onClickEvent and then to the
 * fragment's onRightImageClick, in that order.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RightImageClickListener implements View.OnClickListener {
    final MainPageFragment$$Processor processor;

    final MainPageFragment fragment;
    RightImageClickListener(MainPageFragment$$Processor processor, MainPageFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.onRightImageClick(v);
    }
}
