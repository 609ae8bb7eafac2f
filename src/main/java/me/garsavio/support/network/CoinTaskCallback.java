/*
 * Reacts to a successful operation by showing a coin dialog for the score detail parsed from its
 * response; failures are ignored. Every NetworkOperation constructor chain adds one of these.
 */
package me.garsavio.support.network;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class CoinTaskCallback implements NetworkOperation.OperationCallback {
    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (null != result) {
            ScoreInfo scoreTask = result.getScoreTask();
            if (null != scoreTask && null != scoreTask.mScoreDetail
                    && null != op.getFragmentActivity()) {
                showCoinDialog(op.getFragmentActivity(), scoreTask);
            }
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
    }

    public static void showCoinDialog(FragmentActivity fr, ScoreInfo scoreTask) {
        // Only a positive score shows the dialog; zero or negative scores are skipped. The detail
        // reaches the dialog as a serializable argument.
        if (scoreTask.mScoreDetail.mScore > 0) {
        	CoinDialogFragment dialog = new CoinDialogFragment();
        	Bundle bundle = new Bundle();
        	bundle.putSerializable("score_task", scoreTask.mScoreDetail);
        	dialog.setArguments(bundle);

        	dialog.show(fr.getSupportFragmentManager(), "coin_task_dialog");
        }
    }
}
