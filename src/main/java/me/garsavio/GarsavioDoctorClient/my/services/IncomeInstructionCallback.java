/*
 * Handles a BudgetEntryActivity network response that carries an AdItemHolder. It first shows the
 * income instruction, then either shows the advertise image or hides the advertise image view.
 * Every path with a missing result calls operationExecutedFailed, which is empty, so the screen is
 * left unchanged on failure.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.support.network.NetworkOperation;

class IncomeInstructionCallback implements NetworkOperation.OperationCallback
{
    final BudgetEntryActivity activity;

    IncomeInstructionCallback(BudgetEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception)
    {
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result)
    {
        if (result != null)
        {
            if (result.getResponseContent() != null) {
                // The cast expects the response to have been parsed into an AdItemHolder.
                BudgetEntryActivity.AdItemHolder adItemHolder = (BudgetEntryActivity.AdItemHolder)result.getResponseContent();
                if (adItemHolder == null) {
                    operationExecutedFailed(operation, null);
                } else {
                    this.activity.showIncomeInstruction(adItemHolder);
                    // The image view is hidden when there is no ad info or its image URL is null
                    // or empty; otherwise showAdvertiseImage gets the holder.
                    if ((adItemHolder.mAdInfo == null) || (TextUtils.isEmpty(adItemHolder.mAdInfo.mImageUrl))) {
                        this.activity.mAdvertiseImageView.setVisibility(View.GONE);
                    } else {
                        this.activity.showAdvertiseImage(adItemHolder);
                    }
                }
            }
            else
                operationExecutedFailed(operation, null);
        }
        else
            operationExecutedFailed(operation, null);
    }
}
