/*
 * Gates the income list behind the doctor's verification. viewDetailList sends a blocking
 * PortraitLoadOperation with a loading hint, and its callback opens either
 * ScoreIncomeDetailListActivity with view type 1 or the verification screen. Every response that
 * parses also replaces the stored current VerifyStatus.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.header.ScoreIncomeVerifyActivity;
import me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus;

/**
 * Opens the income list once the doctor is verified for settlement (job image passed, bank card
 * bound, portrait set); otherwise the verification screen.
 */
public class ScoreIncomeNavigator {

    public static void viewDetailList(final FragmentActivity activity, OperationScheduler scheduler) {
        scheduler.sendBlockOperation(activity, new PortraitLoadOperation(new WebOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
                // A null response, or content that is not a VerifyStatus, goes to the failure path
                // and shows the same toast as a network error.
                Object content = response == null ? null : response.getResponseContent();
                if (!(content instanceof VerifyStatus)) {
                    operationExecutedFailed(op, null);
                    return;
                }
                VerifyStatus status = (VerifyStatus) content;
                // Stored before the check below, so the saved status is updated whichever screen
                // opens.
                VerifyStatus.setCurrVerifyStatus(status);
                // A missing portraitInfo gives a null status, and null passes the portrait check
                // below.
                String portrait = status.portraitInfo == null ? null : status.portraitInfo.status;
                // All of these must hold: jobImage is present with status "p", bankInfo is true,
                // and the portrait status is not "n", "w" or "r". For example, jobImage "p",
                // bankInfo true and a null portrait open the list; the same with bankInfo false
                // opens verification.
                if (status.jobImage != null && "p".equals(status.jobImage.status) && status.bankInfo
                        && !"n".equals(portrait) && !"w".equals(portrait) && !"r".equals(portrait)) {
                    NV.o(activity, ScoreIncomeDetailListActivity.class, ScoreIncomeDetailListActivity.KEY_VIEW_TYPE, 1);
                } else {
                    NV.o(activity, ScoreIncomeVerifyActivity.class);
                }
            }

            @Override
            public void operationExecutedFailed(WebOperation op, Exception exception) {
                // Also reached with a null exception from the content check above.
                Toast.makeText(activity, R.string.general_load_list_failed, Toast.LENGTH_SHORT).show();
            }
        }), activity.getString(R.string.loading_hint));
    }
}
