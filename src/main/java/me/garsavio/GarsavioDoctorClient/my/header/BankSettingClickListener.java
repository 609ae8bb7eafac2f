/*
 * Click handler that opens a BankSettingAuthDialog over a ScoreIncomeVerifyActivity. It wires the
 * dialog's callback to a BankSettingSuccessListener, so a successful bank setting makes the
 * activity reload its status.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.utils.profile.BankSettingAuthDialog;

class BankSettingClickListener
        implements View.OnClickListener
{
    final ScoreIncomeVerifyActivity activity;

    BankSettingClickListener(ScoreIncomeVerifyActivity paramScoreIncomeVerifyActivity)
    {
        activity = paramScoreIncomeVerifyActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);
        BankSettingAuthDialog localBankSettingAuthDialog = new BankSettingAuthDialog();
        // The callback is set before the dialog is shown, and it reaches the activity through this
        // listener's activity field.
        localBankSettingAuthDialog.mCallBack = new BankSettingSuccessListener(this);
        activity.showDialog(localBankSettingAuthDialog, BankSettingAuthDialog.class.getName());
    }
}
