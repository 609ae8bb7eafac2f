/*
 * Keeps one month's date string from construction and sends it under key d1 to the bill detail
 * screen on each tap.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;

/**
 * A month's bill opens that month's bill detail.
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
        NV.o(mActivity, IncomeSettlementDetailActivity.class, "d1", mMonthDate);
    }
}
