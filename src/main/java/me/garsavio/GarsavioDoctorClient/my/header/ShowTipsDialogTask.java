/*
 * Runnable that calls showTipsDialog on the given UploadAvatarActivity on whichever thread runs
 * it.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

class ShowTipsDialogTask implements Runnable
{
    
    ShowTipsDialogTask(UploadAvatarActivity activity)
    {
        super();
        this.activity = activity;
        return;
    }
    
    @Override
    public void run()
    {
        this.activity.showTipsDialog();
    }
    
    final UploadAvatarActivity activity;
}
