/*
 * Handles a successful base-settings response for MySettingEntryActivity. The three flags from the
 * parsed SettingsItem are copied into the activity's shared settingsItem. setSettingList is called
 * next, and then updateUI refreshes the toggles.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class SettingsLoadCallback extends ErrorToastListener
{
  final MySettingEntryActivity activity;

  SettingsLoadCallback(MySettingEntryActivity activity, Context paramContext)
  {
    super(paramContext);
    this.activity = activity;
  }

  @Override
  public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
  {
    // A missing result or missing content returns early, and the toggles keep their values.
    if ((result == null) || (result.getResponseContent() == null))
      return;

    SettingsItem responseItem = (SettingsItem)result.getResponseContent();
    activity.settingsItem.setFreePushEnabled(responseItem.mFreePushEnabled);
    activity.settingsItem.setPaidPushEnabled(responseItem.mPaidPushEnabled);
    activity.settingsItem.setSendMessageEnabled(responseItem.mSendMessageEnabled);
    activity.settingsItem.setSettingList();
    activity.updateUI();
  }
}
