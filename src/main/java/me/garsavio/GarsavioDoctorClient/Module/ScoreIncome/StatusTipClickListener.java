/*
 * A tap on the status tip shows IncomeSettlementActivity's AlertDialogFragment through the
 * activity's support fragment manager, tagged "income_tip".
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.view.View;

/**
 * The tip icon of the current month explains the settlement status.
 */
class StatusTipClickListener implements View.OnClickListener {
    private final IncomeSettlementActivity mActivity;

    StatusTipClickListener(IncomeSettlementActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new fragment is built on every tap, so each tap shows its own dialog.
        new IncomeSettlementActivity.AlertDialogFragment().show(mActivity.getSupportFragmentManager(), "income_tip");
    }
}
