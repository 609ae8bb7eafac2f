/*
 * Handles the badge-detail request of MyVerifyDetailActivity. A response with content is cast to
 * MyVerifyDetailActivity.BadgeDetail and passed to updateView. A real failure shows the default
 * network-error toast.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.network.NetworkOperation;

class VerifyDetailCallback implements NetworkOperation.OperationCallback {
    final MyVerifyDetailActivity activity;
    
    VerifyDetailCallback(MyVerifyDetailActivity activity) {
      super();
      this.activity = activity;
      return;
    }
    
    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
      activity.showToast(R.string.default_network_error);
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
      // A success with a null result or null content is routed through operationExecutedFailed
      // with a null exception, so it shows the same toast as a real failure.
      if (result == null || result.getResponseContent() == null) {
        operationExecutedFailed(operation, null);
      } else  {
        MyVerifyDetailActivity.BadgeDetail badgeDetail = 
          (MyVerifyDetailActivity.BadgeDetail)result.getResponseContent();
        activity.updateView(badgeDetail);
      } 
      return;
    }
}
