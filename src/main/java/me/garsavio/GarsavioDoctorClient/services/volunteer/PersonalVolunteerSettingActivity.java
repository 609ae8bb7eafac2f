/*
 * Screen for creating, changing or closing a doctor's personal volunteer setting. The ok text in
 * the action bar saves: with the toggle on it sends CreateVolunteerRequest with the chosen date
 * and count, and with the toggle off it sends CloseVolunteerRequest. The date comes from a picker
 * limited to today through six days ahead, and the count from a wheel dialog over the labels "1 次"
 * to "50 次". The fields date and count are shared state: the listeners and dialogs in this package
 * read and write them, and SaveVolunteerClickListener sends them. Pressing back asks for
 * confirmation before leaving without saving.
 */
package me.garsavio.GarsavioDoctorClient.services.volunteer;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.utils.DeviceInfo;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.DatePeriodUtils;
import me.garsavio.support.widget.wheel.ArrayWheelAdapter;
import me.garsavio.support.widget.wheel.WheelView;
import me.garsavio.GarsavioDoctorClient.services.CommonCustomDialog;

@ContentView(id=R.layout.activity_volunteer_setting)
public class PersonalVolunteerSettingActivity extends CYBaseCompatActivity {

	@ViewBinding(id=R.id.personal_volunteer_setting_status_button)
	protected ToggleButton mOpenOrCloseButton;

	@ViewBinding(id=R.id.personal_volunteer_setting_count_text)
	protected TextView mSetCount;

	@ViewBinding(id=R.id.personal_volunteer_setting_count)
	protected RelativeLayout mCountLayout;

	@ViewBinding(id=R.id.personal_volunteer_setting_time)
	protected RelativeLayout mDateLayout;

	@ViewBinding(id=R.id.personal_volunteer_setting_time_text)
	protected TextView mSetDate;

	/**
	 * Existing setting passed in when editing; when it is non-null, init pre-fills the form from
	 * it.
	 */
	@IntentArgs(key = "arg_data")
	protected VolunteerInfo mVolunteerInfo = null;

	/**
	 * True when opened to change an existing setting; this only selects the title text.
	 */
	@IntentArgs(key = "arg_modify")
	protected boolean mIsModify = false;

	/**
	 * Date and count sent on save. init fills them from mVolunteerInfo, and the date dialog
	 * updates date as yyyy-MM-dd text.
	 */
	String date;
	String count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	private void init() {
		if (mIsModify) {
			setTitle(getString(R.string.personal_volunteer_setting_modify_title));
		} else {
			setTitle(getString(R.string.personal_volunteer_setting_title));
		}

		TextView rightText = getCYClinicActionBar().getRightText();
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.ok);
		// The action bar's right text acts as the save button, so every save goes through
		// SaveVolunteerClickListener.
		rightText.setOnClickListener(new SaveVolunteerClickListener(this));

		// The toggle starts checked, so a save creates or updates the setting unless the user
		// switches it off to close it.
		mOpenOrCloseButton.setChecked(true);
		mOpenOrCloseButton.setOnCheckedChangeListener(new VolunteerSwitchListener(PersonalVolunteerSettingActivity.this));

		mCountLayout.setOnClickListener(new VolunteerCountClickListener(this));
		mDateLayout.setOnClickListener(new CreateVolunteerClickListener(this));

		// Fills mVolunteerCounts with 50 labels, "1 次" through "50 次", for the count wheel.
		setVolunteerCounts(50);

		// The date view shows dateForShow, but the value sent on save is startDate. The remaining
		// count, left, fills both the count view and count.
		if(mVolunteerInfo != null) {
			mSetDate.setText(mVolunteerInfo.dateForShow);
			mSetCount.setText(mVolunteerInfo.left);

			date = mVolunteerInfo.startDate;
			count = mVolunteerInfo.left;
		}
	}

	/**
	 * Asks for confirmation before closing. CloseVolunteerDialogListener handles the buttons the
	 * user presses.
	 */
	final void showCloseDialog() {
		CommonCustomDialog dlgPrompt = new CommonCustomDialog();
		dlgPrompt.setDialogTitle(getString(R.string.hint), true);
		dlgPrompt.setDialogContent(getString(R.string.personal_volunteer_close_tip), true);
		dlgPrompt.setOnCommonDialogClickListener(new CloseVolunteerDialogListener(this));
		showDialog(dlgPrompt, "");
	}

	/**
	 * Shows a bottom dialog with a five-row wheel over data, opened with the tenth entry selected.
	 * With mVolunteerCounts as data, the wheel opens on "10 次". The confirm button goes to
	 * WheelConfirmListener together with the target text view, the data and the wheel. The cancel
	 * button goes to DialogDismissListener.
	 */
	public void initOneWheelView(final String[] data, String title, final TextView textView) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View regionView = inflater.inflate(R.layout.layout_seek_dialog_one, null);
		TextView titleText = (TextView)regionView.findViewById(R.id.seek_title);
		titleText.setText(title);
		final WheelView wheelView = (WheelView)regionView.findViewById(R.id.wheelContent);
		wheelView.setVisibleItems(5);
		wheelView.setAdapter(new ArrayWheelAdapter<>(data));
		wheelView.setCurrentItem(9);
		int width = DeviceInfo.getInstance(getApplicationContext()).getScreenWidth(getResources());
		// The dialog is already showing when this returns, and the text size and button listeners
		// are set afterwards on the same view.
		initPopuWindow(regionView, width, dialog);

		// Text size follows the screen width. Below 500 it is 20, above 1000 it is 50, and from
		// 500 to 1000 inclusive it is 35, so a width of 720 gives 35.
		if (width < 500) {
			wheelView.setTextSize(20);
		} else if (width > 1000){
			wheelView.setTextSize(50);
		} else {
			wheelView.setTextSize(35);
		}
		Button confirmButton = (Button)regionView.findViewById(R.id.dialog_finish);
		confirmButton.setOnClickListener(new WheelConfirmListener(this, textView, data, wheelView, dialog ));
		regionView.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
	}


	private void initPopuWindow(View regionView, int width, Dialog dialog) {
		// show() comes before setContentView because an AlertDialog sets up its own content on
		// first show, which would replace a view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(regionView);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(android.R.style.Animation_Dialog);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Builds count labels from 1 to count. A count of 0 gives an empty array.
	 */
	private void setVolunteerCounts(int count) {
		mVolunteerCounts = new String[count];
		for (int i = 0; i < count; i ++) {
			mVolunteerCounts[i] = (1 + i) + " 次";
		}
	}

	@Override
	public void onBackPressed() {
		CommonCustomDialog dlgPrompt = new CommonCustomDialog();
		dlgPrompt.setDialogTitle(getString(R.string.hint), true);
		dlgPrompt.setDialogContent(getString(R.string.back_without_save_confirm), true);
		dlgPrompt.setOnCommonDialogClickListener(new CloseVolunteerConfirmListener(this));
		showDialog(dlgPrompt, "");
	}

	/**
	 * Confirmed back prompt: leaves the screen without saving, as the prompt says.
	 */
	final void processCreateVolunteer() {
		// Calls the superclass directly, which skips the prompt in this class's own onBackPressed.
		super.onBackPressed();
	}

	String [] mVolunteerCounts;

	private DatePickerDialog mDatePickerDialog;
	/**
	 * Last chosen date, with zero-based month. A value of -1 means nothing has been chosen yet,
	 * and then the picker opens on today. These values persist between openings, so the picker
	 * reopens on the previous selection.
	 */
	int mYear = -1;
	int mMonth = -1;
	int mDay = -1;

	/**
	 * Allowed date window, refreshed each time the date dialog opens. It is read when the dialog's
	 * buttons are pressed.
	 */
	private Calendar mMinDate = null;
	private Calendar mMaxDate = null;

	/**
	 * Opens a date picker limited to today through six days ahead. When a button is pressed, it
	 * checks the stored date against that window and either writes it to date and the date view or
	 * shows an error toast.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	final void showCreateVolunteerDialog() {
		/** 重写DatePickerDialog，一旦日期选择完毕，存储当前选择日期**/
		class CalendarDatePickerDialog extends DatePickerDialog {

			/**
			 * Stores the opening date in the activity's fields, so a button press with no change
			 * uses the date the dialog opened on.
			 */
			public CalendarDatePickerDialog(Context context,
					OnDateSetListener callBack, int year, int monthOfYear,
					int dayOfMonth) {
				super(context, callBack, year, monthOfYear, dayOfMonth);

				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				super.onClick(dialog, which);
				// Formats the stored date as yyyy-MM-dd. GregorianCalendar and DatePicker both
				// count months from zero, so mMonth can be passed directly.
				Calendar cal = new GregorianCalendar(mYear, mMonth, mDay);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String tempTime = df.format(cal.getTime());

				// Compares day-of-year numbers: if today is day 100, days 100 to 106 pass. On SDK
				// levels up to HONEYCOMB the check is skipped and any date is accepted.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB &&
						!DatePeriodUtils.isDateInCorrectPeriod(
								mMinDate.get(Calendar.DAY_OF_YEAR),
								mMaxDate.get(Calendar.DAY_OF_YEAR),
								cal.get(Calendar.DAY_OF_YEAR)
								)) {
					showToast(R.string.time_select_error);
				} else {
					date = tempTime;
					mSetDate.setText(tempTime);
				}
			}

		}

		/** 弹出选择日期对话框供用户选择 **/
		DateSetListener dateSetListener = new DateSetListener(this);
		Calendar curCalendar = Calendar.getInstance();
		curCalendar.add(Calendar.DAY_OF_YEAR, 0);

		// Six days are added to today, so the window covers seven selectable days counting today.
		Calendar maxCalendar = Calendar.getInstance();
		maxCalendar.add(Calendar.DAY_OF_YEAR, 6);
		mMinDate = curCalendar;
		mMaxDate = maxCalendar;
		// Falls back to today only when any part of the stored date is unset.
		if (mYear == -1 || mMonth == -1 || mDay == -1) {
			mYear = curCalendar.get(Calendar.YEAR);
			mMonth = curCalendar.get(Calendar.MONTH);
			mDay = curCalendar.get(Calendar.DAY_OF_MONTH);
		}
		mDatePickerDialog = new CalendarDatePickerDialog(
				this, dateSetListener, mYear, mMonth, mDay);
		mDatePickerDialog.setTitle(R.string.personal_volunteer_date_dialog_title);

		// 设置可选的时间段为当日-六日
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			// The DatePicker also gets min and max limits on these SDK levels, so out-of-range
			// days cannot be picked. The check in onClick covers the same window.
			mDatePickerDialog.getDatePicker().setMinDate(mMinDate.getTimeInMillis());
			mDatePickerDialog.getDatePicker().setMaxDate(mMaxDate.getTimeInMillis());
		}

	
		mDatePickerDialog.show();
	}


	/**
	 * Checks the visible date and count text, not the parameters, before sending. An empty date
	 * view shows the date hint and an empty count view shows the count hint. Otherwise it creates
	 * the request with the current doctor id, and CreateVolunteerCallback handles the result.
	 */
	final void createVolunteerAndUpdateView(String date,
			String count) {
		if (TextUtils.isEmpty(mSetDate.getText().toString())) {
			showToast(
					getResources().getString(R.string.personal_volunteer_time_text_tip));
		} else if (TextUtils.isEmpty(mSetCount.getText().toString())) {
			showToast(
					getResources().getString(R.string.personal_volunteer_count_text_tip));
		} else {

			CreateVolunteerCallback callback = new CreateVolunteerCallback(
					this, this);
			CreateVolunteerRequest request= new CreateVolunteerRequest(
					UserSession.getDocId(), date, count, callback);
			getScheduler().sendBlockOperation(this, request,
					getString(R.string.submitting));
		}
	}

	/**
	 * Sends the close request for the current doctor id with no confirmation step here;
	 * CloseVolunteerCallback handles the result.
	 */
	final void closeVolunteer() {
		CloseVolunteerCallback callback = new CloseVolunteerCallback(this, this);
		CloseVolunteerRequest request = new CloseVolunteerRequest(
				UserSession.getDocId(), callback);
		getScheduler().sendBlockOperation(this, request, 
				getString(R.string.submitting));
	}
}
