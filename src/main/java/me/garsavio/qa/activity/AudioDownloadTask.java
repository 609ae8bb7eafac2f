/*
 * Downloads one audio file away from the calling thread and reports the outcome to the given
 * handler as message code 1 on success or -1 on any exception, including a failed URL lookup.
 */
package me.garsavio.qa.activity;

import android.os.Handler;

import me.garsavio.support.network.ServerConfig;

class AudioDownloadTask implements Runnable {
    final ProblemChatActivity activity;
    final String url;
    final String filePath;
    final Handler handler;

    AudioDownloadTask(ProblemChatActivity activity, String url, String filePath, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String mediaUrl = ServerConfig.getMediaImageUrl(this.url);
            // relative media paths are resolved against the server host
            if (!mediaUrl.startsWith("http"))
                mediaUrl = ServerConfig.getHost() + mediaUrl;
            // Blocks while the activity's shared downloader writes the file at filePath; if this
            // throws, the success message is never sent.
            this.activity.mDownloader.downloadAudio(mediaUrl, this.filePath);
            this.handler.sendEmptyMessage(1);
        } catch (Exception exception) {
            exception.printStackTrace();
            this.handler.sendEmptyMessage(-1);
        }
    }
}
