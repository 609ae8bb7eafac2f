/*
 * Runs image uploads one at a time in the background and reports their progress to a
 * caller-supplied Handler as Message codes. uploadImage queues an UploadTask on a single worker
 * thread, and that task calls qiniuUpload. qiniuUpload encodes the bitmap and hands the bytes to
 * the n.upload ImageUploader. UploadProgressListener, UploadOneListener and sendUploadErrorMessage
 * then post MSG_UPLOADING, MSG_OK or MSG_ERROR, each carrying the image's local Uri in obj.
 * setHandler must be called before any upload reports back, because every report goes through
 * mHandler.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.d.a.c.v;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.garsavio.support.utils.ImageUtils;

public class ImageUploader {

    public static final int MSG_UPLOADING = 0;
    public static final int MSG_OK = 100;
    public static final int MSG_ERROR = -1;

    Context mContext;
    Handler mHandler;

    /**
     * One worker thread, so queued uploads run strictly in the order they were submitted.
     */
    private ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public ImageUploader(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * shutdownNow also interrupts the running upload and drops any queued ones, so nothing is
     * reported after this call.
     */
    public void destroy() {
        mExecutor.shutdown();
        mExecutor.shutdownNow();
    }

    /**
     * Remote images are already uploaded, so only local ones are queued.
     */
    public void uploadImage(UploadImageInfo uploadImage) {

        if (!uploadImage.isLocal) {
            return;
        }
        mExecutor.submit(new UploadTask(this, uploadImage));
    }

    /**
     * Runs on the executor thread. Progress and the final result come back through the two
     * listeners built below.
     */
    final synchronized void qiniuUpload(UploadImageInfo uploadImage) {

        Bitmap bitmap = ImageUtils.getAskBitmap(mContext, uploadImage.localUri, 768, 1024);

        byte[] data = ImageUtils.bitmapToBytes(bitmap);

        me.garsavio.n.upload.ImageUploader.uploadOne(
                mContext,
                data,
                null,
                me.garsavio.n.upload.ImageUploader.getToken(mContext),
                getUploadOptions(uploadImage),
                getUploadFinishListener(uploadImage));
    }

    private me.garsavio.n.upload.ImageUploader.UploadListener getUploadFinishListener(final UploadImageInfo uploadImage) {
        return new UploadOneListener(this, uploadImage);
    }

    private v getUploadOptions(final UploadImageInfo uploadImage) {
        return new v(null, null, false, new UploadProgressListener(this, uploadImage), new UploadCancelChecker(this));
    }

    /**
     * The local Uri in obj is the key the receiving handler uses to find the grid item.
     */
    final void sendUploadErrorMessage(final UploadImageInfo uploadImage) {

        Message m = new Message();
        m.what = MSG_ERROR;
        m.obj = uploadImage.localUri;
        mHandler.sendMessage(m);
    }
}
