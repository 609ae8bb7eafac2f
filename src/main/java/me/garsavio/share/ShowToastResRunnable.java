/*
 * Shows a short toast with a string resource resolved when it runs; it is posted through
 * runOnUiThread.
 */
package me.garsavio.share;

import android.app.Activity;
import android.widget.Toast;

final class ShowToastResRunnable implements Runnable {
    final Activity activity;
    final int resId;

    ShowToastResRunnable(Activity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
