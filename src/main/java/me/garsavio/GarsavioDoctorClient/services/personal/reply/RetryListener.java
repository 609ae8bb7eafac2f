/*
 * Tied to the loading view's retry button after a failed load. A tap restarts the load through the
 * activity that the failed callback belongs to.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import me.garsavio.support.base.GarsavioLoadingFragment;

class RetryListener
    implements GarsavioLoadingFragment.RetryListener
{
    final SettingLoadCallback callback;

    RetryListener(SettingLoadCallback paramSettingLoadCallback)
    {
        this.callback = paramSettingLoadCallback;
    }

    @Override
    public void onRetryClicked()
    {
        this.callback.activity.getSettingFromRemote();
    }
}
