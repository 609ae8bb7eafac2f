/*
 * Ends the ad activity when run, but skips finish if a skip, tap or earlier check already closed
 * it.
 */
package me.garsavio.GarsavioDoctorClient.ad;

class FinishAdRunnable implements Runnable {
    final StartAdPageActivity activity;

    FinishAdRunnable(StartAdPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
