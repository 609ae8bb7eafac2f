/*
 * Launches bank account management with no extras, using the settlement activity itself as the
 * context.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.profile.BankAccountActivity;

/**
 * Income settlement's right button: opens the bank card management.
 */
class BankCardButtonListener implements View.OnClickListener {
    private final IncomeSettlementActivity mActivity;

    BankCardButtonListener(IncomeSettlementActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NV.o(mActivity, BankAccountActivity.class);
    }
}
