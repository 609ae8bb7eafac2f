/*
 * Receives the image chosen through PickImageDialog for UploadAvatarActivity. The avatar view
 * shows the picked Uri first, and then the same Uri goes to the activity's uploadByQiniu.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.net.Uri;

import me.garsavio.support.widget.PickImageDialog;

class PickAvatarImageCallback extends PickImageDialog.PickImageCallback
{
    
    PickAvatarImageCallback(UploadAvatarActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    protected void onSuccess(Uri uri)
    {
        this.activity.mAvatarView.setImageURI(uri);
        this.activity.uploadByQiniu(uri);
        return;
    }
    
    final UploadAvatarActivity activity;
}
