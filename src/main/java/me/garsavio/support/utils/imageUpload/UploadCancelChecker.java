/*
 * Supplies the callback passed into the upload options alongside the progress listener.
 */
package me.garsavio.support.utils.imageUpload;

class UploadCancelChecker implements com.d.a.c.m {

    final ImageUploader uploader;
    UploadCancelChecker(ImageUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * Returns false on every call. The uploader field is never read.
     */
    @Override
    public boolean a() {

        return false;
    }
}
