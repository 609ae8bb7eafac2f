/*
 * Lets the user mark weekly half-hour slots as available: it builds seven weekday radio buttons
 * and wires thirty time check boxes, loads the current schedule from getQueryUrl and posts the
 * edited schedule to getCommitUrl. The boolean grid mCheckStatus is the shared state.
 * updateCheckStatus fills it from the server reply, TimeCheckedListener writes the selected day's
 * row as boxes change, updateView copies that row back onto the boxes, and getAvailableTimeString
 * turns the whole grid into the saved text. Subclasses give the two URLs and may widen what counts
 * as a successful save through isResultOK.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.CYClinicActionBar;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.activity_base_time_setting)
public abstract class BaseTimeSettingActivity extends CYBaseCompatActivity {
    /**
     * Filled by the generated processor before onCreate builds the weekday buttons into it.
     */
    @ViewBinding(id = R.id.phone_time_radiogroup_days)
    RadioGroup mDaysRadioGroup;
    /**
     * Kept in mDaysList order, so position 0 is the first day; LoadDataListener checks position 0
     * after a load.
     */
    ArrayList<RadioButton> mWeekdaysButton;
    /**
     * Row of mCheckStatus that the thirty boxes show and edit; it becomes -1 if a button's text
     * matches no label, and updateView then does nothing.
     */
    int mSelectedWeekDayIndex;
    /**
     * Position i shows slot i of the selected day, which is why the boxes are added in id order 1
     * to 30.
     */
    private ArrayList<CheckBox> mTimeCheckBox;
    /**
     * Order fixes the row index in mCheckStatus and the day number written on save (row 0 is day
     * 1); WeekToIndex compares server weekday strings against these exact labels.
     */
    private final String[] mDaysList;
    // 7 weekdays x 30 half-hour slots
    boolean[][] mCheckStatus;
    /**
     * Null until the first successful load; updateView returns early while it is null.
     */
    TimeSettingDetail mTimeSettingDetail;
    private View.OnClickListener saveClickedListener;

    public BaseTimeSettingActivity() {
        super();
        this.mWeekdaysButton = new ArrayList<RadioButton>();
        this.mSelectedWeekDayIndex = 0;
        this.mTimeCheckBox = new ArrayList<CheckBox>();
        final String[] days = { "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d", "\u5468\u65e5" };
        this.mDaysList = days;
        this.mCheckStatus = new boolean[7][30];
        this.saveClickedListener = new SaveClickListener(this);
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(this.getString(R.string.time_setting));
        final CYClinicActionBar cyClinicActionBar = this.getCYClinicActionBar();
        // Without an action bar no save button is shown, so nothing can be saved.
        if (cyClinicActionBar != null) {
            final TextView rightText = cyClinicActionBar.getRightText();
            rightText.setText(R.string.save);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(this.saveClickedListener);
        }
        // Must run before loadData, because the load callback checks mWeekdaysButton.get(0) and
        // updateView reads all thirty boxes.
        this.initWeekDayLayout();
        this.loadData();
    }

    private void initWeekDayLayout() {
        for (final String text : this.mDaysList) {
            final RadioButton button = new RadioButton(this);
            button.setLayoutParams(new ViewGroup.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.time_setting_cell_width), this.getResources().getDimensionPixelSize(R.dimen.time_setting_cell_height)));
            // An empty StateListDrawable draws nothing, so the radio mark is hidden and only the
            // text and the bottom drawable show.
            button.setButtonDrawable(new StateListDrawable());
            button.setPadding(0, 0, 0, 0);
            button.setText(text);
            button.setTextColor(this.getResources().getColorStateList(R.color.phone_time_setting_weekday_text_color));
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.phone_time_setting_week_item_bg);
            this.mWeekdaysButton.add(button);
            this.mDaysRadioGroup.addView(button);
            // Added after the button joins the group, so checking it later updates the selected
            // row and the boxes.
            button.setOnCheckedChangeListener(new WeekdayCheckedListener(this, button));
        }
        // Ids are looked up by name, phone_time_setting_1 to phone_time_setting_30; getIdentifier
        // returns 0 for an unknown name, findViewById then gives null, so the layout must define
        // all thirty.
        for (int i = 1; i <= 30; ++i) {
            final CheckBox checkBox = (CheckBox)this.findViewById(this.getResources().getIdentifier(String.format("phone_time_setting_%d", i), "id", this.getPackageName()));
            checkBox.setOnCheckedChangeListener(new TimeCheckedListener(this, checkBox));
            this.mTimeCheckBox.add(checkBox);
        }
    }

    final void loadData() {
        // The reply is parsed into TimeSettingDetail and passed to LoadDataListener; this also
        // runs again when RetryClickListener fires after a failure.
        final ObjectRequest objectRequest = new ObjectRequest(this.getQueryUrl(), TimeSettingDetail.class, new String[0], HttpMethod.GET, new LoadDataListener(this));
        this.getScheduler().sendBlockOperation(this, objectRequest, this.getString(R.string.submitting));
    }

    /**
     * Only sets cells to true and never clears them, so a second load adds to what is already
     * marked; days whose label matches no entry in mDaysList are skipped.
     */
    final void updateCheckStatus() {
        for (final TimeSettingDetail.WeekTimeDetail timeSettingDetail : this.mTimeSettingDetail.mWeekTimeDetails) {
            final int weekToIndex = this.WeekToIndex(timeSettingDetail.weekDay);
            if (weekToIndex < 0) {
                continue;
            }
            final Iterator<TimeSettingDetail.WeekTimeDetail.HourDetail> iterator = timeSettingDetail.mHourDetails.iterator();
            while (iterator.hasNext()) {
                // Each time must map to an index in 0..29, or the array write throws.
                this.mCheckStatus[weekToIndex][this.hourToIndex(iterator.next().time)] = true;
            }
        }
    }

    final void updateView() {
        // A null detail means no load has succeeded yet.
        if (this.mTimeSettingDetail == null || this.mSelectedWeekDayIndex < 0) {
            return;
        }
        for (int i = 0; i < 30; ++i) {
            // setChecked fires TimeCheckedListener only for boxes whose state changes, and it
            // writes the same value back into the same row.
            this.mTimeCheckBox.get(i).setChecked(this.mCheckStatus[this.mSelectedWeekDayIndex][i]);
        }
    }

    public void onBackPressed() {
        // Leaving needs confirmation: the positive button calls the framework back handling, and
        // the negative button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.dialog_title_cancel_edit)).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int n) {
                BaseTimeSettingActivity.super.onBackPressed();
            }
        }).setNegativeButton(R.string.cancel, null).create().show();
    }

    protected abstract String getQueryUrl();

    protected abstract String getCommitUrl();

    /**
     * The base version returns false, so only the reply's succ flag counts unless a subclass
     * overrides this.
     */
    protected boolean isResultOK(final FormRequest.ParsedResult ParsedResult) {
        return false;
    }

    final void saveTimeSetting() {
        final String availableTimeString = this.getAvailableTimeString();
        // An empty string means no slot is selected on any day, so no request is sent.
        if (TextUtils.isEmpty(availableTimeString)) {
            this.showToast(R.string.save_at_least_one);
            return;
        }
        // Posts a single form field, inquiry_hour, with the serialised grid; SaveResultListener
        // handles the reply.
        new FormRequest(this.getCommitUrl(), new String[] { "inquiry_hour", availableTimeString }, new SaveResultListener(this)).sendOperation(this.getScheduler());
    }

    /**
     * Builds "day: time,time;" for each day that has selected slots, using each box's text as the
     * time. For example, with rows 0 and 2 marked at slots 0,1 and 2 whose texts are 8:00, 8:30
     * and 9:00, the result is "1: 8:00,8:30;3: 9:00;".
     */
    private String getAvailableTimeString() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; ++i) {
            final StringBuilder dayText = new StringBuilder();
            dayText.append(String.valueOf(i + 1)).append(": ");
            for (int j = 0; j < 30; ++j) {
                if (this.mCheckStatus[i][j]) {
                    final String string = this.mTimeCheckBox.get(j).getText().toString();
                    if (string == null) {
                        continue;
                    }
                    dayText.append(string).append(",");
                }
            }
            // only days with at least one selected slot are written
            if (dayText.length() > 3) {
                // Drops the trailing comma before ending the day with a semicolon.
                sb.append(dayText.substring(0, dayText.length() - 1)).append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Exact string match against the seven labels; returns -1 when nothing matches, which callers
     * use as a skip or no-selection marker.
     */
    final int WeekToIndex(final String label) {
        for (int i = 0; i < 7; ++i) {
            if (this.mDaysList[i].equals(label)) {
                return i;
            }
        }
        return -1;
    }

    // "HH:mm" to half-hour slot index, slot 0 being 8:00
    final int hourToIndex(final String time) {
        final int intValue = Integer.valueOf(time.substring(0, time.indexOf(":")));
        // Minutes are divided by 30 and rounded down, so "9:30" gives (9-8)*2+1 = 3 and "9:15"
        // gives 2; only 8:00 to 22:30 falls inside the 30 slots, and a string without ":" makes
        // substring throw.
        return (intValue - 8) * 2 + Integer.valueOf(time.substring(time.indexOf(":") + 1)) / 30;
    }

    final void showError() {
        // Tapping the empty view reloads.
        this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        // Hides the loading spinner and shows the failure tip in its place.
        this.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView)this.findViewById(R.id.loading_tip)).setText(this.getString(R.string.general_load_list_failed));
        this.findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
    }

    /**
     * JSON shape of the load reply: an inquiry_hour list, each entry holding a weekday label and
     * an hour list of time strings in "HH:mm" form.
     */
    public static class TimeSettingDetail extends JsonModel
    {
        @JsonField(key = "inquiry_hour")
        public ArrayList<WeekTimeDetail> mWeekTimeDetails;

        public static class WeekTimeDetail extends JsonModel
        {
            @JsonField(key = "weekday")
            public String weekDay;
            @JsonField(key = "hour")
            public ArrayList<HourDetail> mHourDetails;

            public static class HourDetail extends JsonModel
            {
                @JsonField(key = "time")
                public String time;
            }
        }
    }
}
