/*
 * Writes a picked time onto its field as the activity's date string followed by HH:mm. When that
 * field is the start time, it also fills the end time one hour later, capped at 23:59 when the
 * start hour is 23.
 */
package me.garsavio.doctorgroup.academic;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    TimeSetListener(final ReleaseAcademicActivity pThis, final TextView pView)
    {
        this.activity = pThis;
        this.timeView = pView;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        String timeHour = String.format("%02d", hourOfDay);
        String timeMin = String.format("%02d", minute);
        timeView.setText(activity.dateStr + timeHour + ":" + timeMin);
        // Reference comparison, so only the activity's own start field fills the end time. A start
        // of 14:05 gives an end of 15:05, and 23:40 gives 23:59 on the same date string.
        if (timeView == activity.startTime)
        {
            if ("23".equals(timeHour))
            {
                activity.endTime.setText(activity.dateStr + "23:59");
            }
            else
            {
                int addedHour = hourOfDay + 1;
                String hour = String.format("%02d", addedHour);
                activity.endTime.setText(activity.dateStr + hour + ":" + timeMin);
            }
        }
    }

    final ReleaseAcademicActivity activity;
    final TextView timeView;
}
