/*
 * Dialog for choosing a day plus a morning or afternoon slot. Confirming builds a Calendar at hour
 * 12 or 17, rejects it if it falls before the current hour, and otherwise hands it to the listener
 * and closes. getDatePicker lets the caller set a minimum date before showing.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

import me.garsavio.G7Annotation.Utils.ViewBinder;

public class AddRegSetTimeDialog extends Dialog {
    public static interface TimeChosenListener {
        void onTimeChosed(Calendar time);
    }

    protected TimeChosenListener mListener;

    @ViewBinding(idStr = "add_reg_set_time_datepicker")
    protected DatePicker mDatePicker;
    @ViewBinding(idStr = "add_reg_set_time_radio_button_am")
    protected RadioButton mAMRadio;
    @ViewBinding(idStr = "add_reg_set_time_radio_button_pm")
    protected RadioButton mPMRadio;

    public AddRegSetTimeDialog(Context context, TimeChosenListener callback) {
        super(context, R.style.Garsavio40_Dialog);
        mListener = callback;

        setContentView(R.layout.dialog_add_reg_set_time);
        // Binding happens right after setContentView in the constructor, so the views exist before
        // the caller calls getDatePicker.
        ViewBinder.bindClicks(this, this);
        ViewBinder.bindView(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Morning is the default slot each time the dialog is created.
        mAMRadio.setChecked(true);
    }

    @ClickResponder(idStr = "add_reg_set_time_textview_confirm")
    protected void confirm(View v) {
        int year = mDatePicker.getYear();
        int month = mDatePicker.getMonth();
        int day = mDatePicker.getDayOfMonth();
        // The slot maps to a fixed hour: morning 12, afternoon 17. Those hours are what
        // getDateText in the accept screen tests against.
        int hour = mAMRadio.isChecked()? 12 : 17;
        // DatePicker months are zero-based like GregorianCalendar's, so the value is passed
        // straight through.
        Calendar cal = new GregorianCalendar(year, month, day, hour, 0);
        Calendar currentTime = Calendar.getInstance();
        // Minutes and seconds are dropped from now, so the check works to the hour. For example,
        // at 14:30 today's morning slot (12:00) is rejected, while today's afternoon slot (17:00)
        // passes.
        currentTime.clear(Calendar.MINUTE);
        currentTime.clear(Calendar.SECOND);
        if(cal.before(currentTime)) {
            Toast.makeText(getContext(), "无法选择当前日期之前的日期", Toast.LENGTH_SHORT).show();
        } else {
            mListener.onTimeChosed(cal);
            dismiss();
        }
    }

    /**
     * Used by AddRegAcceptActivity to set the minimum selectable date before show().
     */
    public DatePicker getDatePicker() {
      return mDatePicker;
    }
}
