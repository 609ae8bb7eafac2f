/*
 * Retry hook for the loading fragment on the registration status screen. A retry tap reaches the
 * activity through the stored status callback and reloads the state with loadStateAndRenderView.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import me.garsavio.support.base.GarsavioLoadingFragment;

class LoadingRetryListener implements GarsavioLoadingFragment.RetryListener {

    final RegisterStatusCallback statusCallback;

    LoadingRetryListener(RegisterStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onRetryClicked() {
        this.statusCallback.activity.loadStateAndRenderView();
    }
}
