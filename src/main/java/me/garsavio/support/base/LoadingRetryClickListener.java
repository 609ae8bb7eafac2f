/*
 * Retry click handler for the loading fragment: traces the click, then hands control to the
 * fragment's callback through onRetryClicked.
 */
package me.garsavio.support.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadingRetryClickListener implements View.OnClickListener {

    final GarsavioLoadingFragment fragment;

    LoadingRetryClickListener(GarsavioLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.mCallback.onRetryClicked();

    }
}
