/*
 * Reports the click, then shows a one-button alert saying only the account holder's own card may
 * be bound. Outside touches do not close it. Its button dismisses it through
 * HintDialogDismissListener, using the same empty tag.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.widget.AlertDialogFragment;

class BankCardHintClickListener implements View.OnClickListener {
    final BankAccountSettingActivity activity;

    BankCardHintClickListener(BankAccountSettingActivity paramBankAccountSettingActivity) {
        this.activity = paramBankAccountSettingActivity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        AlertDialogFragment localAlertDialogFragment = new AlertDialogFragment().setTitle("提示").setMessage("为了您的账户资金安全，只能绑定该开户人本人的银行卡。").setButtons("知道了").setCanceledOnTouchOutside(false).setOnButtonClickListener(new HintDialogDismissListener(this));
        this.activity.showDialog(localAlertDialogFragment, "");
    }

}
