/*
 * Receives the template load result. It either fills the settings screen or switches the loading
 * view to its error state with a retry hook.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import me.garsavio.support.network.NetworkOperation;

class SettingLoadCallback
    implements NetworkOperation.OperationCallback
{
    final AutoReplySettingActivity activity;

    SettingLoadCallback(AutoReplySettingActivity paramAutoReplySettingActivity)
    {
        this.activity = paramAutoReplySettingActivity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException)
    {
        // A new RetryListener is installed on every failure, pointing back at this callback's
        // activity.
        this.activity.mGarsavioLoadingFragment.setCallback(new RetryListener(this));
        this.activity.mGarsavioLoadingFragment.showError();
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult)
    {
        // A missing result or missing content is handled as a failure, passed on with a null
        // exception.
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null))
        {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        this.activity.mGarsavioLoadingFragment.hide();
        // The rows are built only after the list is stored, because initAutoReplyList reads this
        // field.
        this.activity.mAutoReplyList = ((AutoReplyList)paramOperationResult.getResponseContent());
        this.activity.initAutoReplyList();
    }
}
