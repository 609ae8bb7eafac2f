/*
 * Opens the bank picker when the bank field is tapped, using the lists held by the shared
 * ProfileManager.
 */
package me.garsavio.support.utils.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankChooseClickListener implements View.OnClickListener {
    final BankAccountSettingActivity activity;
    final ProfileManager profileManager;
    BankChooseClickListener(BankAccountSettingActivity activity, ProfileManager profileManager) {
        this.activity = activity;
        this.profileManager = profileManager;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // This list is null until an account-info response carrying bank_list is parsed, so the
        // activity retries loading instead of opening the wheel.
        if (profileManager.getBankList() != null) {
            activity.initOneWheelView(profileManager.getBankShowList(), "", activity.mBankChooseName);
        } else {
            activity.retryLoadingList();
        }
    }
}
