/*
 * Receives the result of one upload. Success or failure is forwarded to the uploader's handler as
 * MSG_OK or MSG_ERROR for the image's local Uri.
 */
package me.garsavio.support.utils.imageUpload;

import android.os.Message;
import android.widget.Toast;

import me.garsavio.n.upload.UploadResult;
import me.garsavio.support.R;

class UploadOneListener implements me.garsavio.n.upload.ImageUploader.UploadListener {

    final ImageUploader uploader;
    final UploadImageInfo imageInfo;

    UploadOneListener(ImageUploader uploader, UploadImageInfo imageInfo) {
        this.uploader = uploader;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onUploadOneSuccess(UploadResult r) {

        // The remote URL is stored on the shared info object before the handler is told, so the
        // grid can read it on MSG_OK.
        imageInfo.remoteUrl = r.result;

        Message m = new Message();
        m.what = ImageUploader.MSG_OK;
        m.obj = imageInfo.localUri;
        uploader.mHandler.sendMessage(m);
    }

    @Override
    public void onUploadOneFail(UploadResult r) {

        // On failure the user sees a network-error toast, and the item is then marked ERROR
        // through the handler.
        Toast.makeText(uploader.mContext, R.string.connecting_network_error, Toast.LENGTH_SHORT).show();
        uploader.sendUploadErrorMessage(imageInfo);
    }
}
