/*
 * Click handler owned by the list status manager that traces the click and reloads the fragment's
 * data through loadingData(true), the same call the load listener makes.
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ListReloadClickListener implements View.OnClickListener {

    final CYListFragment.StatusManager owner;

    ListReloadClickListener(CYListFragment.StatusManager statusManager) {
        owner = statusManager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.fragment.loadingData(true);

    }
}
