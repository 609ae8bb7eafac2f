/*
 * Shows a short toast with a prepared message when it runs; it is posted through runOnUiThread.
 */
package me.garsavio.share;

import android.app.Activity;
import android.widget.Toast;

final class ShowToastTextRunnable implements Runnable {
    final Activity activity;
    final String message;

    ShowToastTextRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
