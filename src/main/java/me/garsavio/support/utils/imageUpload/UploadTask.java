/*
 * Runs one queued upload on the ImageUploader executor thread by calling qiniuUpload for its
 * image.
 */
package me.garsavio.support.utils.imageUpload;

class UploadTask implements Runnable {

    final ImageUploader uploader;
    final UploadImageInfo imageInfo;

    UploadTask(ImageUploader uploader, UploadImageInfo imageInfo) {
        this.uploader = uploader;
        this.imageInfo = imageInfo;
    }

    public void run() {
        this.uploader.qiniuUpload(this.imageInfo);
    }
}
