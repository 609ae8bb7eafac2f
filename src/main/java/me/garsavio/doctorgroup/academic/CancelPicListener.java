/*
 * When the photo dialog is cancelled, runs the same closePic step as the close button, passing
 * null because no view started it.
 */
package me.garsavio.doctorgroup.academic;

import android.content.DialogInterface;

class CancelPicListener implements DialogInterface.OnCancelListener
{
    CancelPicListener(final ReleaseAcademicActivity pThis)
    {
        this.activity = pThis;
    }

    @Override
    public void onCancel(DialogInterface proc)
    {
        activity.closePic(null);
    }

    final ReleaseAcademicActivity activity;
}
