/*
 * Handles the verify-status request of ScoreIncomeVerifyActivity. A success stores the response as
 * the activity's mVerifyStatus, publishes it as VerifyStatus's shared current status and calls
 * renderView. A failure shows the default network-error toast.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class ScoreIncomeVerifyCallback implements NetworkOperation.OperationCallback {
    final ScoreIncomeVerifyActivity activity;
    
    ScoreIncomeVerifyCallback(ScoreIncomeVerifyActivity activity) {
      super();
      this.activity = activity;
      return;
    }
    
    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
      activity.showToast(activity.getString(R.string.default_network_error));
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
      activity.mVerifyStatus = (VerifyStatus)result.getResponseContent();
      // The activity and the static holder share one object, so a change made through either
      // reference is seen by both.
      VerifyStatus.setCurrVerifyStatus(activity.mVerifyStatus);
      activity.renderView();
    }
}
