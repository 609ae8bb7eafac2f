/*
 * Time picker dialog tied to the release screen: its empty onStop override means nothing the
 * superclass does on stop runs here, and all other behaviour is inherited unchanged.
 */
package me.garsavio.doctorgroup.academic;

import android.app.TimePickerDialog;
import android.content.Context;

class AcademicTimePickerDialog extends TimePickerDialog
{
    AcademicTimePickerDialog(final ReleaseAcademicActivity pThis, Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
        boolean is24HourView)
    {
        super(context, callBack, hourOfDay, minute, is24HourView);
        this.activity = pThis;
    }

    @Override
    protected void onStop()
    {
    }
    final ReleaseAcademicActivity activity;
}
