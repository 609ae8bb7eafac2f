/*
 * Handles the reply to the paid-problem poll for PaidProblemPullService. It shows a notification
 * when new paid problems exist, keeps the service's persisted failure count, picks the next poll
 * delay in seconds from the outcome, and stops the service.
 */
package me.garsavio.GarsavioDoctorClient.common.pullservice;

import android.content.Intent;

import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.push.NotificationHelper;
import me.garsavio.support.network.NetworkOperation;

class PaidProblemCallback implements NetworkOperation.OperationCallback {
    
    final PaidProblemPullService service;
    
    PaidProblemCallback(PaidProblemPullService service) {
        this.service = service;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // Any success clears the failure count, even when the reply carries no content.
        this.service.setFailedTimes(0);
        if(result != null && result.getResponseContent() != null ) {
            PaidProblemRequest.PaidProblemResult pushResult = (PaidProblemRequest.PaidProblemResult)result.getResponseContent();

            // Boolean.TRUE.equals treats a null hasNew, left when the reply lacks is_new, as no
            // news.
            if (Boolean.TRUE.equals(pushResult.hasNew)) {
                Intent intent = new Intent(this.service, MainActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("a0", 0);
                intent.setAction("action_from_push");

                NotificationHelper.displayNotification(this.service, 100, intent, 
                        this.service.getString(R.string.app_name), "问题库中有新收费问题，请查看");
            }
            
            // Both branches schedule the next poll in one hour (3600 s) before stopping.
            this.service.putAlarm(3600L);
            this.service.stopSelf();

        } else {
            this.service.putAlarm(3600L);
            this.service.stopSelf();
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        
        if(exception != null && exception instanceof NetworkOperation.OperationException) {
            NetworkOperation.OperationException opEx = (NetworkOperation.OperationException)exception;
            // A 302 stops the service at once, yet the failure is still counted and rescheduled
            // below.
            if(opEx.getHttpCode() == 302) {
                this.service.stopSelf();
            }
        }
        
        // Three failures retry after 5 minutes each. The fourth waits 10 hours and restarts the
        // count. A success also resets the count.
        int failedTimes = this.service.getFailedTimes();
        if(failedTimes >= 3) {
            this.service.setFailedTimes(0);
            this.service.putAlarm(36000L);
            
        } else {
            service.setFailedTimes(failedTimes + 1);
            this.service.putAlarm(300L);
        }
        
        this.service.stopSelf();
    }
}
