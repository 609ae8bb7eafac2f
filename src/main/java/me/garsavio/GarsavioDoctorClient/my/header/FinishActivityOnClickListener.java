package me.garsavio.GarsavioDoctorClient.my.header;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Any dialog button ends the activity with RESULT_OK. The which argument is not
 * checked.
 */
class FinishActivityOnClickListener implements DialogInterface.OnClickListener
{
    
    FinishActivityOnClickListener(UploadAvatarActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
    
    final UploadAvatarActivity activity;
}
