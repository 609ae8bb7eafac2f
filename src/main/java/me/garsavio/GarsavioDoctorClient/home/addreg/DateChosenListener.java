/*
 * Receives the Calendar chosen in AddRegSetTimeDialog and shows it as month, day and period label
 * in the accept activity's dateView. The Calendar itself is kept as that view's tag.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import java.util.Calendar;

class DateChosenListener implements AddRegSetTimeDialog.OnTimeChosenListener {
    final AddRegAcceptActivity activity;

    DateChosenListener(AddRegAcceptActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTimeChosed(Calendar calendar) {
        // Calendar months count from 0, hence +1. For example, 5 March at hour 17 shows month 3,
        // day 5 and the afternoon label.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        String text = String.format("%d月%d日", m, d);
        // Hours 12, 17 and 18 are the ones confirm sets; any other hour gets no period label.
        if (calendar.get(Calendar.HOUR_OF_DAY) == 12) {
            text += "上午";
        } else if (calendar.get(Calendar.HOUR_OF_DAY) == 17) {
            text += "下午";
        } else if (calendar.get(Calendar.HOUR_OF_DAY) == 18) {
            text += "晚上";
        }
        this.activity.dateView.setText(text);
        this.activity.dateView.setTag(calendar);
    }
}
