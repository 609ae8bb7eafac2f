/*
 * Receives the daily stats response for a DailyStatsRunnable. It stores the parsed DailyBadge on
 * that runnable's activity and calls updateBadge to rewrite the stats text. Failures and empty
 * results do nothing, so the previous badge values stay on screen.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.support.network.NetworkOperation;

class DailyBadgeCallback implements NetworkOperation.OperationCallback {
    final DailyStatsRunnable loader;

    DailyBadgeCallback(DailyStatsRunnable runnable) {
        this.loader = runnable;
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result != null && result.getResponseContent() != null) {
            this.loader.activity.mDaliyBadge = (StartCommentActivity.DailyBadge) result.getResponseContent();
            this.loader.activity.updateBadge();
        }
    }
}
