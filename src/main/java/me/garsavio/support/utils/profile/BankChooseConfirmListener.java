/*
 * Applies the wheel's selection on confirm. It puts the bank-list entry at the wheel index into
 * the name view, shows or hides the activity's bank name field, then closes the picker.
 */
package me.garsavio.support.utils.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.widget.wheel.WheelView;

class BankChooseConfirmListener implements View.OnClickListener {
    final BankAccountSettingActivity activity;
    final TextView chooseNameView;
    final WheelView wheelView;
    final Dialog dialog;
    BankChooseConfirmListener(BankAccountSettingActivity activity, TextView chooseNameView, WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.chooseNameView = chooseNameView;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ProfileManager profileManager = UserSession.getUser(v.getContext()).getProfileManager();
        chooseNameView.setText(profileManager.getBankList()[wheelView.getCurrentItem()]);
        // The bank arrays share indices, so the same wheel position picks the recommend flag. A
        // flag of 1 hides mBankName, and any other value shows it.
        if(profileManager.getIsRecommendList()[wheelView.getCurrentItem()]==1){
            activity.mBankName.setVisibility(View.GONE);
        }else{
            activity.mBankName.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }
}
