/*
 * Turns a tap on the error panel into a reload of the fragment's list.
 */
package me.garsavio.Common.Base;

import android.view.View;

/**
 * Set on the default panel in the error state: a tap reloads the list.
 */
class ErrorRetryClickListener implements View.OnClickListener {
    final RefreshableListFragment fragment;

    ErrorRetryClickListener(RefreshableListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A RequestDataListener set on the fragment takes over the reload; only without one does
        // the fragment retry its own loading.
        if (fragment.mOnRequestDataListener != null) {
            fragment.mOnRequestDataListener.onRequestReload();
        } else {
            fragment.retryLoadingList();
        }
    }
}
