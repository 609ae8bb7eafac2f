/*
 * Click handler owned by the list fragment's status manager: records the click, then asks the
 * fragment to load its data again with loadingData(true).
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ListLoadClickListener implements View.OnClickListener {

    final CYListFragment.StatusManager owner;

    ListLoadClickListener(CYListFragment.StatusManager statusManager) {
        owner = statusManager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.fragment.loadingData(true);
    }
}
