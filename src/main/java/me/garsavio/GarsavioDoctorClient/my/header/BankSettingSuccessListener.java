/*
 * Bank-setting dialog callback that, on success, goes back through the click listener that created
 * it to the activity and asks it to reload its status and redraw.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.support.utils.profile.BankSettingAuthDialog;

class BankSettingSuccessListener
        implements BankSettingAuthDialog.BankSettingAuthCallback
{
    final BankSettingClickListener parentListener;

    BankSettingSuccessListener(BankSettingClickListener paramBankSettingClickListener)
    {
        parentListener = paramBankSettingClickListener;
    }

    @Override
    public void onBankSettingSuccess()
    {
        parentListener.activity.reloadStatusAndRenderView();
    }
}
