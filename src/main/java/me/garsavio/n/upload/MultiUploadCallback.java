/*
 * Takes the result of one image in a multi-image batch and records it in ImageUploader's static
 * lists. It then decides whether the batch is finished or, in sequential mode, starts the next
 * image.
 */
package me.garsavio.n.upload;

import android.content.Context;

import com.d.a.c.v;

final class MultiUploadCallback implements ImageUploader.UploadListener {

    final boolean sequential;
    final ImageUploader.MultiUploadListener listener;
    final Context context;
    final v options;
    final boolean fitInside;
    final int maxWidth;
    final int maxHeight;
    /**
     * Local path of this callback's image, added to mFailPathList when its upload fails.
     */
    final String path;

    MultiUploadCallback(ImageUploader.MultiUploadListener listener, boolean sequential,
                        Context context, v options, boolean fitInside, int maxWidth, int maxHeight, String path) {
        this.listener = listener;
        this.sequential = sequential;
        this.context = context;
        this.options = options;
        this.fitInside = fitInside;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.path = path;
    }


    @Override
    public void onUploadOneSuccess(UploadResult result) {
        listener.onUploadMultiOneSuccess(result);
        ImageUploader.mRemotePathList.add(result.result);
        ImageUploader.mResultList.add(result);

        // Every path succeeded when the remote count reaches the local count; if successes and
        // failures together reach it, some failed. With three paths and one earlier failure, this
        // second success gives 2 + 1 = 3, so onUploadAllFail is called. Setting mUploadIndex back
        // to 0 lets the next uploadMultiple start a fresh batch.
        if (ImageUploader.mLocalPathList.size() == ImageUploader.mRemotePathList.size()) {
            ImageUploader.mUploadIndex = 0;
            listener.onUploadAllSuccess(ImageUploader.getMultiUploadResult());
        } else if (ImageUploader.mRemotePathList.size() + ImageUploader.mFailPathList.size() == ImageUploader.mLocalPathList.size()) {
            ImageUploader.mUploadIndex = 0;
            listener.onUploadAllFail(ImageUploader.getMultiUploadResult());
        } else {
            // Only sequential mode starts the next upload, since in parallel mode every upload is
            // already running. The index is incremented first, so uploadMultiple sees a nonzero
            // value, keeps the lists and sends the next path.
            if (sequential) {
                ImageUploader.mUploadIndex ++;
                ImageUploader.uploadMultiple(context, ImageUploader.mLocalPathList, options, listener, sequential, fitInside, maxWidth, maxHeight);
            }
        }
    }

    @Override
    public void onUploadOneFail(UploadResult result) {
        listener.onUploadMultiOneFail(result);
        ImageUploader.mFailPathList.add(path);
        ImageUploader.mResultList.add(result);

        // A failure can only end the batch as failed, because this path never reaches the remote
        // list.
        if (ImageUploader.mRemotePathList.size() + ImageUploader.mFailPathList.size() == ImageUploader.mLocalPathList.size()) {
            ImageUploader.mUploadIndex = 0;
            listener.onUploadAllFail(ImageUploader.getMultiUploadResult());
        } else {
            if (sequential) {
                ImageUploader.mUploadIndex ++;
                ImageUploader.uploadMultiple(context, ImageUploader.mLocalPathList, options, listener, sequential, fitInside, maxWidth, maxHeight);
            }
        }
    }
}
