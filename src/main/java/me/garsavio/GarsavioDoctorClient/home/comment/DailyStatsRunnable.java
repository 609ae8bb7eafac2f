/*
 * Sends the daily stats request for the current doctor through the activity's scheduler when run.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.network.request.ObjectRequest;

class DailyStatsRunnable implements Runnable {
    final StartCommentActivity activity;

    DailyStatsRunnable(final StartCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The doctor id from UserSession goes into the path. The response parses into DailyBadge
        // and is handled by DailyBadgeCallback.
        this.activity.getScheduler().sendOperation(new ObjectRequest(String.format("/api/doctor/%s/problem_review/daily_stats", UserSession.getDocId()), StartCommentActivity.DailyBadge.class, new DailyBadgeCallback(this)));
    }
}
