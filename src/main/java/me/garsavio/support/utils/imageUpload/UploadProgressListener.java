/*
 * Passes upload progress to the uploader's handler as MSG_UPLOADING, but only in steps of at least
 * 10 percent plus the final 100 percent.
 */
package me.garsavio.support.utils.imageUpload;

import android.os.Message;

class UploadProgressListener implements com.d.a.c.o {

    final ImageUploader uploader;
    final UploadImageInfo imageInfo;
    /**
     * The fraction from the last update that was sent, used to throttle later ones.
     */
    double lastProgress;

    UploadProgressListener(ImageUploader uploader, UploadImageInfo imageInfo) {
        this.uploader = uploader;
        this.imageInfo = imageInfo;
        this.lastProgress = 0;
    }

    @Override
    public void a(String key, double percent) {

        // Example: lastProgress 0.35 and percent 0.42 is skipped. Percent 0.5 is sent with arg1
        // 50, and 1.0 is always sent.
        if (percent - this.lastProgress < 0.1 && percent != 1.0) {
            return;
        }
        Message m = new Message();
        m.what = ImageUploader.MSG_UPLOADING;
        m.obj = imageInfo.localUri;
        m.arg1 = (int)(percent * 100);

        uploader.mHandler.sendMessage(m);
        lastProgress = percent;
    }
}
