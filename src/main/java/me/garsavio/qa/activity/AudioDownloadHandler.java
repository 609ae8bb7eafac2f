/*
 * Finishes an audio download on the handler's thread: it closes the activity's progress dialog,
 * then either plays the saved file or shows a failure toast, depending on the message code.
 */
package me.garsavio.qa.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import me.garsavio.qa.R;

class AudioDownloadHandler extends Handler {
    final ProblemChatActivity activity;
    final String url;
    final String filePath;

    AudioDownloadHandler(ProblemChatActivity activity, String url, String filePath) {
        this.activity = activity;
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void handleMessage(Message message) {
        Log.d("MediaDownloadClient", "download completed! url: " + this.url);
        try {
            this.activity.dismissProgressDialog();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // AudioDownloadTask sends 1 after a completed download and -1 when any exception was
        // thrown.
        if (message.what >= 0) {
            activity.playAudio(filePath);
        } else {
            this.activity.showToast(R.string.download_audio_fail);
        }
    }
}
