/*
 * Applies upload messages from ImageUploader to the grid adapter, looking up the item by the Uri
 * in msg.obj.
 */
package me.garsavio.support.utils.imageUpload;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {

    final UploadImageFragment fragment;

    UploadHandler(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so these
        // updates run there.
        super.handleMessage(msg);

        switch (msg.what) {
            case ImageUploader.MSG_UPLOADING: {
                Uri uri = (Uri) msg.obj;
                int progress = msg.arg1;
                this.fragment.mImageGridAdapter.updateProgress(uri, UploadImageInfo.UploadState.UPLOADING, progress);
                break;
            }
            case ImageUploader.MSG_OK: {
                Uri uri = (Uri) msg.obj;
                // OK and ERROR both reset the progress to 0. Only MSG_UPLOADING carries a real
                // percentage, in arg1.
                this.fragment.mImageGridAdapter.updateProgress(uri, UploadImageInfo.UploadState.OK, 0);
                break;
            }
            case ImageUploader.MSG_ERROR: {
                Uri uri = (Uri) msg.obj;
                this.fragment.mImageGridAdapter.updateProgress(uri, UploadImageInfo.UploadState.ERROR, 0);
                break;
            }
            default:
                break;
        }
    }
}
