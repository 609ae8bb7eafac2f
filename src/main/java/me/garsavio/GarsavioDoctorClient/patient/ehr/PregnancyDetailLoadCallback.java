/*
 * Loads the pregnancy history into EHRPregnancyDetailActivity, on top of ErrorToastListener's own
 * handling. On success it stores the EhrHistory in mPregnancyHistoryData and calls updateViews.
 * Both success and failure end with initEvents.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.listener.ErrorToastListener;

class PregnancyDetailLoadCallback extends ErrorToastListener {
    final EHRPregnancyDetailActivity activity;

    PregnancyDetailLoadCallback(EHRPregnancyDetailActivity paramEHRPregnancyDetailActivity, Context paramContext) {
        super(paramContext);
        activity = paramEHRPregnancyDetailActivity;
    }

    public void operationExecutedFailed(NetworkOperation paramNetworkOperation, Exception paramException) {
        super.operationExecutedFailed(paramNetworkOperation, paramException);
        // initEvents is called on this path too, so it runs whether or not data arrived.
        activity.initEvents();
    }

    public void operationExecutedSuccess(NetworkOperation paramNetworkOperation, NetworkOperation.OperationResult paramOperationResult) {
        // super runs before the null check, so the base listener sees every response. An empty one
        // then also goes through this class's failure path, including the base failure handling.
        super.operationExecutedSuccess(paramNetworkOperation, paramOperationResult);
        if ((paramOperationResult == null) || (paramOperationResult.getResponseContent() == null)) {
            operationExecutedFailed(paramNetworkOperation, null);
            return;
        }
        activity.mPregnancyHistoryData = ((EhrHistory) paramOperationResult.getResponseContent());
        // updateViews runs before initEvents, so the views are filled from mPregnancyHistoryData
        // first.
        activity.updateViews();
        activity.initEvents();
    }
}
