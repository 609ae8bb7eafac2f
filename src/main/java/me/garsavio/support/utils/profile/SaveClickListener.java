/*
 * Forwards taps on the save button, which the processor wires during view binding, to the
 * activity's save method after reporting the click to the event tracing hook.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveClickListener implements View.OnClickListener {
    final BankAccountSettingActivity$$Processor processor;
    final BankAccountSettingActivity activity;

    SaveClickListener(BankAccountSettingActivity$$Processor paramBankAccountSettingActivity$$Processor, BankAccountSettingActivity paramBankAccountSettingActivity) {
        this.processor = paramBankAccountSettingActivity$$Processor;
        this.activity = paramBankAccountSettingActivity;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.activity.save(paramView);
    }
}
