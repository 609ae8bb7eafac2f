/*
 * Dialog click handler that finishes the release activity only when the clicked index equals 0;
 * any other value leaves the screen open.
 */
package me.garsavio.doctorgroup.academic;

import android.content.DialogInterface;

class FinishOnConfirmListener implements DialogInterface.OnClickListener
{
    FinishOnConfirmListener(final ReleaseAcademicActivity pThis)
    {
        this.activity = pThis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == 0)
            activity.finish();
    }

    final ReleaseAcademicActivity activity;
}
