/*
 * Dialog that lets the user choose a day and one of three periods, then hands the result to an
 * OnTimeChosenListener as a Calendar. The constructor inflates the layout and binds the views.
 * onCreate sets the earliest selectable day on the date picker and calls onDateChanged, which
 * enables only the periods still open on that day. confirm turns the chosen period into a fixed
 * hour (12, 17 or 18), rejects a time before now, notifies the listener and dismisses.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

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
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class AddRegSetTimeDialog extends Dialog implements DatePicker.OnDateChangedListener {

    /**
     * confirm calls this without a null check, so it must be non-null whenever confirm can run.
     */
    protected OnTimeChosenListener mListener;

    @ViewBinding(id= R.id.add_reg_set_time_datepicker)
    protected DatePicker mDatePicker;
    @ViewBinding(id= R.id.add_reg_radio_morning)
    protected RadioButton mMorningBtn;
    @ViewBinding(id= R.id.add_reg_radio_afternoon)
    protected RadioButton mAfternoonBtn;
    @ViewBinding(id= R.id.add_reg_radio_evening)
    protected RadioButton mEveningBtn;

    /**
     * Earliest selectable moment, set in onCreate: today at the current hour, or tomorrow at 00:00
     * from 16:00 on. onDateChanged compares against its date and hour.
     */
    private Calendar mMinDate;

    @ClickResponder(id = R.id.add_reg_set_time_textview_confirm)
    protected void confirm(View view) {
        int y = mDatePicker.getYear();
        int m = mDatePicker.getMonth();
        int d = mDatePicker.getDayOfMonth();
        // Each period becomes a fixed hour that DateChosenListener maps back to a label, so
        // changing 12, 17 or 18 here breaks that mapping.
        int hour = 12;
        if (mMorningBtn.isChecked()) {
            hour = 12;
        } else if (mAfternoonBtn.isChecked()) {
            hour = 17;
        } else if (mEveningBtn.isChecked()) {
            hour = 18;
        } else {
            // No period is checked, which also happens after onDateChanged unchecks a disabled
            // one. The dialog stays open so the user can pick again.
            Toast.makeText(getContext(), "您还没有选择时段", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar select = new GregorianCalendar(y, m, d, hour, 0);
        Calendar cur = Calendar.getInstance();
        cur.clear(Calendar.MINUTE);
        cur.clear(Calendar.SECOND);
        if (select.before(cur)) {
            // The dialog stays open on rejection.
            Toast.makeText(getContext(), "无法选择当前日期之前的日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener is notified before the dialog dismisses itself.
        mListener.onTimeChosed(select);
        this.dismiss();
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    public AddRegSetTimeDialog(Context context, OnTimeChosenListener listener) {
        super(context);

        mListener = listener;

        View layout = View.inflate(context, R.layout.dialog_add_reg_set_time, null);
        setContentView(layout);

        // Views are bound here, right after setContentView, because onCreate and onDateChanged
        // read the bound fields.
        GeneralProcessor processor = (GeneralProcessor) ProcessorLocator.adaptProcessor(this.getClass());
        processor.bindViews(this, layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From 16:00 on, the earliest selectable day is tomorrow
        mMinDate = Calendar.getInstance();
        // Example: at 17:30 on the 5th, the minimum becomes the 6th at 00:00. At 11:20 it stays
        // the 5th, and after the next two lines it is 11:00.
        if (mMinDate.get(Calendar.HOUR_OF_DAY) >= 16) {
            mMinDate.add(Calendar.DAY_OF_MONTH, 1);
            mMinDate.set(Calendar.HOUR_OF_DAY, 0);
        }
        mMinDate.set(Calendar.MINUTE, 0);
        mMinDate.set(Calendar.SECOND, 0);

        int year         = mMinDate.get(Calendar.YEAR);
        int month        = mMinDate.get(Calendar.MONTH);
        int dayOfMonth   = mMinDate.get(Calendar.DAY_OF_MONTH);
        // Passing this dialog as the change listener makes every later date change rerun
        // onDateChanged.
        this.getDatePicker().init(year, month, dayOfMonth, this);
        // Days before the minimum cannot be picked.
        this.getDatePicker().setMinDate(mMinDate.getTimeInMillis());

        // Run once for the initial date so the period buttons match it before the user changes
        // anything.
        onDateChanged(this.getDatePicker(), year, month, dayOfMonth);
    }

    /**
     * Receives the chosen day with HOUR_OF_DAY set to 12, 17 or 18 and minute 0.
     */
    public static interface OnTimeChosenListener {
        void onTimeChosed(Calendar calendar);
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // On the earliest day, periods that have already started are disabled
        boolean isNow = year == mMinDate.get(Calendar.YEAR) &&
                month == mMinDate.get(Calendar.MONTH) &&
                dayOfMonth == mMinDate.get(Calendar.DAY_OF_MONTH);
        // hour is 0 after rolling to the next day, or just after midnight, which leaves every
        // period open. At hour 9 only morning is disabled. At hour 11 morning and afternoon are
        // disabled and only evening remains.
        int hour = mMinDate.get(Calendar.HOUR_OF_DAY);
        mMorningBtn.setEnabled(!isNow || hour == 0);
        mAfternoonBtn.setEnabled(!isNow || hour < 10);
        mEveningBtn.setEnabled(!isNow || hour < 16);
        // Disabled buttons are also unchecked, so confirm cannot accept a period that was checked
        // while another day was shown.
        if (!mMorningBtn.isEnabled()) {
            mMorningBtn.setChecked(false);
        }
        if (!mAfternoonBtn.isEnabled()) {
            mAfternoonBtn.setChecked(false);
        }
        if (!mEveningBtn.isEnabled()) {
            mEveningBtn.setChecked(false);
        }
    }
}
