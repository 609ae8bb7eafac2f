/*
 * Receives the outcome of one image upload for UploadAvatarActivity. A failure shows the
 * set_failed toast, and a success passes the upload result to setAvatarImageUrl. Both paths then
 * dismiss the activity's mProgessDialog, so the dialog closes whichever way the upload ends.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.n.upload.ImageUploader;
import me.garsavio.n.upload.UploadResult;

class AvatarUploadCallback implements ImageUploader.UploadListener
{
    
    AvatarUploadCallback(UploadAvatarActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void onUploadOneFail(UploadResult uploadResult)
    {
        this.activity.showToast(R.string.set_failed);
        this.activity.mProgessDialog.dismiss();
        return;
    }
    
    @Override
    public void onUploadOneSuccess(UploadResult uploadResult)
    {
        this.activity.setAvatarImageUrl(uploadResult.result);
        this.activity.mProgessDialog.dismiss();
        return;
    }
    
    final UploadAvatarActivity activity;
}
