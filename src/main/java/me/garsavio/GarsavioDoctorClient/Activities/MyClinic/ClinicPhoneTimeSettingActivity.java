package me.garsavio.GarsavioDoctorClient.Activities.MyClinic;

import android.app.AlertDialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Global.UpdateDoctorClinicApiRequest;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.KeyboardUtils;
import me.garsavio.json.JsonModel;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;
import me.garsavio.network.HttpMethod;

@ActivityMarker
@ActivityUrl(url = "garsavio://my.clinic/telephone_time/")
@ContentView(id = R.layout.activity_phone_time_setting)
public class ClinicPhoneTimeSettingActivity extends CYDoctorNetworkActivity
{

	public static class TimeSettingDetail extends JsonModel
	{

		@JsonField(key = "inquiry_hour")
		public ArrayList<WeekTimeDetail> mWeekTimeDetails;

		public static final class WeekTimeDetail extends JsonModel
		{
			public static final class HourDetail extends JsonModel
			{
				@JsonField(key = "time")
				public String time;

				public HourDetail()
				{
					super();
				}
			}

			@JsonField(key = "weekday")
			public String weekDay;

			@JsonField(key = "hour")
			public ArrayList<HourDetail> mHourDetails;

			public WeekTimeDetail()
			{
				super();
			}
		}

		public TimeSettingDetail()
		{
			super();
		}
	}

	@ViewBinding(id = R.id.phone_time_radiogroup_days)
	private RadioGroup mDaysRadioGroup;
	TimeSettingDetail mTimeSettingDetail;

	ArrayList<RadioButton> mWeekdaysButton = new ArrayList<RadioButton>();
	int mSelectedWeekDayIndex = 0;
	private ArrayList<CheckBox> mTimeCheckBox = new ArrayList<CheckBox>();
	private final String[] mDaysList = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

	/**
	 * Seven weekdays with Monday first, by thirty half-hour slots. Both sizes must match mDaysList
	 * and the 30 check boxes.
	 */
	boolean[][] mCheckStatus = new boolean[7][30];

	private View.OnClickListener saveClickedListener = new SaveClickListener(this);

	/**
	 * Matches the server weekday against the Chinese labels. It returns -1 for anything else.
	 */
	final int WeekToIndex(String pWeekDay)
	{
		for (int i = 0; i < 7; i++)
		{
			if (mDaysList[i].equals(pWeekDay))
			{
				return i;
			}
		}
		return -1;
	}

	private String getAvailableTimeString()
	{
		StringBuilder allTimeSetting = new StringBuilder();

		for (int i = 0; i < 7; i++)
		{
			StringBuilder timeBuilder = new StringBuilder();
			timeBuilder.append(String.valueOf(i + 1)).append(": ");
			for (int k = 0; k < 30; k++)
			{
				if (mCheckStatus[i][k])
				{
					// Slot k's label is taken from the check box text, so list order must match
					// the slot index.
					String timeString = mTimeCheckBox.get(k).getText().toString();
					if (timeString != null)
					{
						timeBuilder.append(timeString).append(",");
					}
				}
			}

			// "N: " is 3 characters, so only days with at least one slot get through. The
			// substring drops the trailing comma. Example output: "1: 08:00,08:30;3: 09:00;".
			if (timeBuilder.length() > 3)
			{
				String builtTimeString = timeBuilder.substring(0, timeBuilder.length() - 1);
				allTimeSetting.append(builtTimeString).append(";");
			}
		}

		return allTimeSetting.toString();
	}

	// Maps "HH:mm" to a half-hour slot index counted from 08:00.
	final int hourToIndex(String pTime)
	{
		String hourString = pTime.substring(0, pTime.indexOf(":"));
		String minuteString = pTime.substring(pTime.indexOf(":") + 1);
		int hour = Integer.valueOf(hourString);
		int minute = Integer.valueOf(minuteString);
		// Gives the half-hour slot from 08:00. For example, "09:30" gives (9-8)*2+1 = 3, and
		// "08:45" gives 1 because the minutes are divided as integers. Only 08:00–22:59 falls
		// inside the 30 slots.
		return (hour - 8) * 2 + minute / 30;
	}

	private void initWeekDayLayout()
	{
		for (String day : mDaysList)
		{
			RadioButton radioButton = new RadioButton(this);
			radioButton.setLayoutParams(new ViewGroup.LayoutParams(
					KeyboardUtils.dpToPx(this, 75), KeyboardUtils.dpToPx(this, 45)));
			// An empty StateListDrawable draws nothing, which hides the radio circle so only the
			// text and background show.
			radioButton.setButtonDrawable(new StateListDrawable());
			radioButton.setPadding(0, 0, 0, 0);
			radioButton.setText(day);
			radioButton.setTextColor(getResources().getColorStateList(R.color.phone_time_setting_weekday_text_color));
			radioButton.setGravity(Gravity.CENTER);

			radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.phone_time_setting_week_item_bg);
			mWeekdaysButton.add(radioButton);
			mDaysRadioGroup.addView(radioButton);
			radioButton.setOnCheckedChangeListener(new WeekdayCheckedListener(this, radioButton));
		}

		// The layout must define phone_time_setting_1 through _30. A missing id leaves
		// findViewById returning null, and the next line then throws. Box i is stored at index
		// i-1.
		for (int i = 1; i <= 30; i++)
		{
			String id = String.format("phone_time_setting_%d", i);
			int resId = this.getResources().getIdentifier(id, "id", getPackageName());

			CheckBox timeCheckBox = (CheckBox) findViewById(resId);
			timeCheckBox.setOnCheckedChangeListener(new TimeCheckedListener(this, timeCheckBox));
			mTimeCheckBox.add(timeCheckBox);
		}
	}

	final void loadData()
	{
		String uri = "/api/clinic/doctor/" + UserManager.getDocId() + "/detail/";
		ApiRequest request = new ApiRequest(uri,
				TimeSettingDetail.class, new String[]{},
				HttpMethod.GET, new LoadDetailListener(this));
		this.getScheduler().sendBlockOperation(this, request, this.getString(R.string.submitting));
	}

	final void saveTimeSetting()
	{
		// The request takes key/value pairs laid out in a flat array.
		String[] timeSettingString = new String[]{"inquiry_hour", this.getAvailableTimeString()};
		UpdateDoctorClinicApiRequest request = new UpdateDoctorClinicApiRequest(
				"/api/clinic/doctor/", timeSettingString, new SaveResultListener(this));
		request.sendOperation(this.getScheduler());
	}

	final void showError()
	{
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.loading_tip)).setText(this.getString(R.string.general_load_list_failed));
		// Tapping the error view reloads the data.
		findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
	}

	final void updateCheckStatus()
	{
		// This only ever sets flags and never clears them. mWeekTimeDetails and each mHourDetails
		// must be non-null.
		for (TimeSettingDetail.WeekTimeDetail weekTime : mTimeSettingDetail.mWeekTimeDetails)
		{
			int weekIndex = WeekToIndex(weekTime.weekDay);
			// Unknown weekday labels are skipped rather than stored.
			if (weekIndex >= 0)
			{
				for (TimeSettingDetail.WeekTimeDetail.HourDetail hour : weekTime.mHourDetails)
				{
					int hourIndex = hourToIndex(hour.time);
					mCheckStatus[weekIndex][hourIndex] = true;
				}
			}
		}
	}

	final void updateView()
	{
		// This is a no-op until the detail has loaded.
		if (mTimeSettingDetail == null || mSelectedWeekDayIndex < 0)
		{
			return;
		}

		for (int i = 0; i < 30; i++)
		{
			mTimeCheckBox.get(i).setChecked(mCheckStatus[mSelectedWeekDayIndex][i]);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Asks the user to confirm discarding edits before leaving.
		new AlertDialog.Builder(this).setTitle("您确定取消编辑？").setPositiveButton(
				R.string.confirm, new DiscardDialogListener(this)).setNegativeButton(
				R.string.cancel, null).create().show();
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState)
	{
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle("时间设置");
		getNavigationBar().setRightButtonVisibility(View.VISIBLE);
		getNavigationBar().setRightButton(getString(R.string.save), saveClickedListener);

		// The check-box list must be filled before loadData, because updateView indexes it.
		initWeekDayLayout();
		loadData();
	}

	@Override
	public void retryLoadingList()
	{
		loadData();
	}
}
