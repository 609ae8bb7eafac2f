/*
 * Launches bank account management with no extras, using the score income detail list activity as
 * the context.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.profile.BankAccountActivity;

/**
 * Settlement data's right button: opens the bank card management.
 */
class BankCardManageClickListener implements View.OnClickListener {
    private final ScoreIncomeDetailListActivity mActivity;

    BankCardManageClickListener(ScoreIncomeDetailListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NV.o(mActivity, BankAccountActivity.class);
    }
}
