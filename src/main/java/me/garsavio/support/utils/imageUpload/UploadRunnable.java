/*
 * Uploads the activity's pending files one after another on a background thread until
 * getNextFileForUploading returns null or a cancel is seen. Each uploaded path is turned into a
 * full URL and passed to uploadCompleted, and each failure increments mUploadFailedTimes. The loop
 * then clears mIsUploading, posts UploadFinishRunnable to the UI thread, and clears mUploadThread.
 */
package me.garsavio.support.utils.imageUpload;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;

import me.garsavio.support.network.ServerConfig;

class UploadRunnable implements Runnable {

    final ResourceUploadingActivity activity;

    UploadRunnable(ResourceUploadingActivity activity) {
        this.activity = activity;
    }

    public void run() {

        // Resetting these flags and the failure count at the start makes each run independent of
        // the previous one.
        this.activity.mIsUploadCanceled = false;
        this.activity.mIsUploading = true;

        this.activity.mUploadFailedTimes = 0;
        while (true) {
            Pair<String, Integer> p = activity.getNextFileForUploading();
            if (p == null) {
                break;
            }

            String file = p.first;
            int kind = p.second;
            // The cancel flag is checked while holding the activity's lock, so a file is never
            // started after a cancel made under the same lock.
            synchronized (this.activity) {
                if (this.activity.mIsUploadCanceled) {
                    break;
                }

                try {
                    String result = activity.mUploader.uploadFile(file, kind, activity.mUploadPath);
                    if (!TextUtils.isEmpty(result)) {

                        // Example: "a.jpg" becomes "/a.jpg", then "/media/a.jpg", then the image
                        // host followed by "/media/a.jpg". Results already starting with http are
                        // kept as they are.
                        if (!result.startsWith("http")) {
                            if (!result.startsWith("/")) {
                                result = String.format(Locale.getDefault(), "/%s", result);
                            }
                            if (!result.startsWith("/media")) {
                                result = String.format(Locale.getDefault(), "/media%s", result);
                            }
                            result = String.format("%s%s", ServerConfig.getImageHost(), result);
                        }
                        activity.uploadCompleted(file, result);
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached for an empty result or an exception; the successful path continues past
                // this line.
                activity.mUploadFailedTimes++;
            }
        }

        this.activity.mIsUploading = false;
        // The dialog work must run on the UI thread, so it is posted there rather than called
        // directly.
        this.activity.runOnUiThread(new UploadFinishRunnable(this));
        this.activity.mUploadThread = null;

    }
}
