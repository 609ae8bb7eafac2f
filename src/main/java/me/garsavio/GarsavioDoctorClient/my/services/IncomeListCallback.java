/*
 * Receives the income list for BudgetEntryActivity. A failure shows the activity's error state,
 * and a successful BudgetData result is passed to updateUI one IncomeItem at a time, in list
 * order.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import me.garsavio.support.network.NetworkOperation;

class IncomeListCallback implements NetworkOperation.OperationCallback
{
    final BudgetEntryActivity activity;

    IncomeListCallback(BudgetEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation networkOperation, Exception exception)
    {
        this.activity.showError();
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult)
    {
        // A success with no result or no content does nothing and does not call showError.
        if ((operationResult != null) && (operationResult.getResponseContent() != null)){
            BudgetData budgetDataInfo = (BudgetData) operationResult.getResponseContent();
            for (BudgetData.IncomeItem incomeItem : budgetDataInfo.mIncomeItemInfo) {
                activity.updateUI(incomeItem);
            }
        }
    }
}
