/*
 * Tags a finished last-month income request with the month it asked for, so a single activity
 * handler can tell this result from the current month's.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import me.garsavio.support.base.BaseRequestListener;

/**
 * Hands the last month's income (or null on failure) to the settlement screen with its month.
 */
class LastMonthIncomeCallback implements BaseRequestListener.ResponseCallback {
    private final IncomeSettlementActivity mActivity;
    private final String mMonthDate;

    LastMonthIncomeCallback(IncomeSettlementActivity activity, String monthDate) {
        mActivity = activity;
        mMonthDate = monthDate;
    }

    @Override
    public void onGetRemoteDataFinish(int requestId, Object data, Exception ex) {
        // Any exception turns the data into null, even when some data came back.
        mActivity.getRemoteDataFinish(mMonthDate, ex == null ? data : null);
    }
}
