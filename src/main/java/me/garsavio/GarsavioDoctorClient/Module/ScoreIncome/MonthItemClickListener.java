package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * A month's bill opens the settlement data list.
 */
class MonthItemClickListener implements View.OnClickListener {
    private final IncomeSettlementActivity mActivity;
    private final String mMonthDate;

    MonthItemClickListener(IncomeSettlementActivity activity, String monthDate) {
        mActivity = activity;
        mMonthDate = monthDate;
    }

    @Override
    public void onClick(View v) {
        NV.o(mActivity, ScoreIncomeDetailListActivity.class, ScoreIncomeDetailListActivity.KEY_VIEW_TYPE, 1);
    }
}
