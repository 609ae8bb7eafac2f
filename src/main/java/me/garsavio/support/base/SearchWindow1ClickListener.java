/*
 * Click handler that traces the click and then opens the search head fragment's first selection
 * window, passing in the clicked view.
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchWindow1ClickListener implements View.OnClickListener {

    final CYSearchHeadFragment fragment;
    final CYSearchHeadFragment$$Processor processor;

    SearchWindow1ClickListener(CYSearchHeadFragment$$Processor processor, CYSearchHeadFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.showSelectWindow1(v);
    }
}
