/*
 * Lets a doctor choose inquiry times for each weekday: a row of seven day buttons picks a day, and
 * thirty check boxes show that day's time slots. On create it builds those views, then fetches the
 * saved times with a blocking GET. The server string is a JSON array of per-day arrays of slot
 * numbers; updateCheckStatus copies it into the 7×30 mCheckStatus grid, and updateView mirrors the
 * selected row into the check boxes. Submitting serialises the grid back into the same
 * nested-array form and POSTs it. Separate listener and callback classes receive this activity and
 * call its package-level methods.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.app.AlertDialog;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.activity_account_time_setting)
public class PersonalDocTimeSetActivity extends CYBaseCompatActivity {

    @ViewBinding(id = R.id.phone_time_radiogroup_days)
    RadioGroup mDaysRadioGroup;

    @ViewBinding(id = R.id.phone_time_layout)
    LinearLayout mPhoneTimeLayout;

    @ViewBinding(id = R.id.empty_view)
    View mEmptyView;

    /**
     * One radio button per mDaysList entry, in the same order, filled by initWeekDayLayout.
     */
    ArrayList<RadioButton> mWeekdaysButton = new ArrayList<>();
    /**
     * Row of mCheckStatus that updateView shows; it starts at 0, the first day array, and a
     * negative value makes updateView skip the check box refresh.
     */
    int mSelectedWeekDayIndex = 0;
    /**
     * Server response; while it is null, updateView only switches the layout and leaves the check
     * boxes alone.
     */
    InquiryTimeDetail mTimeSettingDetail;
    /**
     * Slot check boxes in id order, so list position i is grid column i and id suffix i + 1.
     */
    private ArrayList<CheckBox> mTimeCheckBox = new ArrayList<>();
    /**
     * Day labels, Monday first; WeekToIndex compares a label against these.
     */
    private final String[] mDaysList = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Seven day rows by thirty slot columns; column c stands for slot number c + 16 in the request
     * and response, so column 0 is 16 and column 29 is 45.
     */
    boolean [][] mCheckStatus = new boolean[7][30];

    /**
     * JSON model that holds the raw inquiry_time string; getWeekTimeDetails turns it into one list
     * of slot numbers per day.
     */
    public static class InquiryTimeDetail extends JsonModel {
        @JsonField(key = "inquiry_time")
        private String inquiryTimeDetail;

        public class WeekTimeDetail {
            public ArrayList<Integer> mTimeIndex = new ArrayList<>();

            public WeekTimeDetail() {
            }
        }

        /**
         * Reads the string as an array of int arrays, e.g. "[[16,17],[]]" gives two details
         * holding [16,17] and []. A null or empty string gives an empty list. On a JSONException
         * the stack trace is printed and the days read so far are returned. An element that is not
         * an array fails the cast, and the JSONException handler does not catch that.
         */
        private ArrayList<WeekTimeDetail> getWeekTimeDetails() {
            ArrayList<WeekTimeDetail> weekDetails = new ArrayList<>();
            if (!TextUtils.isEmpty(this.inquiryTimeDetail)) {
                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(this.inquiryTimeDetail);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        WeekTimeDetail detail = new WeekTimeDetail();
                        JSONArray dayArray = (JSONArray) jsonArray.get(i);
                        int daysLength = dayArray.length();
                        for (int j = 0; j < daysLength; j++) {
                            detail.mTimeIndex.add(Integer.valueOf(dayArray.getInt(j)));
                        }
                        weekDetails.add(detail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return weekDetails;
        }
    }

    /**
     * Result of the save request: a success flag plus a message.
     */
    public static class SetTimeResult extends JsonModel {
        @JsonField(key = "error_msg")
        protected String mMsg;
        @JsonField(key = "success")
        protected boolean mSucc;

        /**
         * After the normal field mapping, takes the message from "msg" when "error_msg" is missing
         * or empty; optString yields "" if neither key is present.
         */
        @Override
        public Object fromJSONObject(JSONObject jsonObject) {
            super.fromJSONObject(jsonObject);
            if (TextUtils.isEmpty(this.mMsg)) {
                this.mMsg = jsonObject.optString("msg");
            }
            return this;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The views are built before loadData sends the request, so the button and check box lists
        // are already filled when the request goes out.
        initWeekDayLayout();
        loadData();
        // The action bar's right text becomes the submit button.
        TextView textView = getCYClinicActionBar().getRightText();
        textView.setText(R.string.submit);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new DocTimeSetSaveClickListener(this));
        setTitle(R.string.account_set_online_time);
    }

    /**
     * Builds the seven day buttons in mDaysList order, then finds the thirty slot check boxes by
     * the resource names phone_time_setting_1 to phone_time_setting_30. Each of those ids must
     * exist in the layout: a missing one gives id 0, findViewById returns null, and the listener
     * call fails.
     */
    private void initWeekDayLayout() {
        for (String day : this.mDaysList) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dpToPx(this, 75.0f), CommonUtils.dpToPx(this, 45.0f)));
            // An empty StateListDrawable takes the place of the radio circle, so only the text
            // colour and the bottom drawable mark the chosen day.
            radioButton.setButtonDrawable(new StateListDrawable());
            radioButton.setPadding(0, 0, 0, 0);
            radioButton.setText(day);
            radioButton.setTextColor(getResources().getColorStateList(R.color.phone_time_setting_weekday_text_color));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.phone_time_setting_week_item_bg);
            this.mWeekdaysButton.add(radioButton);
            this.mDaysRadioGroup.addView(radioButton);
            radioButton.setOnCheckedChangeListener(new DocTimeSetWeekCheckListener(this, radioButton));
        }
        for (int i = 1; i <= 30; i++) {
            // The id is built from the loop number, e.g. i = 5 finds phone_time_setting_5, which
            // ends up at list position 4.
            CheckBox checkBox = (CheckBox) findViewById(getResources().getIdentifier(String.format("phone_time_setting_%d", Integer.valueOf(i)), "id", getPackageName()));
            checkBox.setOnCheckedChangeListener(new DocTimeSetHourCheckListener(this, checkBox));
            this.mTimeCheckBox.add(checkBox);
        }
    }

    /**
     * Fetches the saved times with a GET that has no parameters; the scheduler shows the loading
     * string while it runs, and the result goes to the load callback.
     */
    final void loadData() {
        ObjectRequest objectRequest = new ObjectRequest("/personal_doctor/primary_doctor/doctor/get_inquiry_time/", InquiryTimeDetail.class, new String[0], HttpMethod.GET, new DocTimeSetLoadCallback(this));
        getScheduler().sendBlockOperation(this, objectRequest, getString(R.string.loading));
    }

    /**
     * Requires mTimeSettingDetail to be set. Day array i fills row i, and a slot number v sets
     * column v - 16 (v = 20 sets column 4). Cells are only ever set, never cleared. The grid has
     * seven rows, so at most seven day arrays fit.
     */
    final void updateCheckStatus() {
        ArrayList<InquiryTimeDetail.WeekTimeDetail> weekTimeDetails = this.mTimeSettingDetail.getWeekTimeDetails();
        for (int i = 0; i < weekTimeDetails.size(); i++) {
            Iterator<Integer> it = weekTimeDetails.get(i).mTimeIndex.iterator();

            while (it.hasNext()) {
                int intValue = it.next().intValue();
                // only indices 16..45 map to the 30 time check boxes
                if (intValue >= 16 && intValue < 46) {
                    this.mCheckStatus[i][intValue - 16] = true;
                }
            }
        }
    }

    /**
     * Shows the slot layout, hides the empty view, then copies the selected row's thirty cells
     * into the thirty check boxes.
     */
    final void updateView() {
        this.mPhoneTimeLayout.setVisibility(View.VISIBLE);
        this.mEmptyView.setVisibility(View.GONE);
        if (this.mTimeSettingDetail != null && this.mSelectedWeekDayIndex >= 0) {
            for (int i = 0; i < 30; i++) {
                this.mTimeCheckBox.get(i).setChecked(this.mCheckStatus[this.mSelectedWeekDayIndex][i]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog. Cancel only dismisses it,
        // and the confirm listener receives this activity.
        new AlertDialog.Builder(this).setTitle("您确定取消编辑？").setPositiveButton(R.string.confirm, new DocTimeSetDialogClickListener(this)).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * POSTs the whole grid as inquiry_time; the array holds a parameter key followed by its value.
     */
    final void saveTimeSetting() {
        String[] strArr = {"inquiry_time", getAvailableTimeString()};
        ObjectRequest objectRequest = new ObjectRequest("/personal_doctor/primary_doctor/doctor/set_inquiry_time/", SetTimeResult.class, strArr, HttpMethod.POST, new DocTimeSetSaveCallback(this));
        getScheduler().sendBlockOperation(this, objectRequest, "正在提交");
    }

    /**
     * Writes every row as a JSON array of slot numbers (column + 16) and always emits seven day
     * arrays. For example, if only row 0 has columns 0 and 1 checked, the result is
     * [[16,17],[],[],[],[],[],[]].
     */
    private String getAvailableTimeString() {
        JSONArray weekArray = new JSONArray();
        for (int i = 0; i < 7; i++) {
            JSONArray dayArray = new JSONArray();
            for (int column = 0; column < 30; column++) {
                if (this.mCheckStatus[i][column]) {
                    dayArray.put(column + 16);
                }
            }
            weekArray.put(dayArray);
        }
        if (!(weekArray instanceof JSONArray)) {
            return weekArray.toString();
        }
        return NBSJSONArrayInstrumentation.toString(weekArray);
    }

    /**
     * Maps a day label to a number. The last label gives 0 and every other label gives its
     * position plus one: mDaysList[0] gives 1, mDaysList[5] gives 6 and mDaysList[6] gives 0. An
     * unknown label gives -1.
     */
    final int WeekToIndex(String label) {
        for (int i = 0; i < 7; i++) {
            int index = i + 1;
            if (7 == index) {
                index = 0;
            }
            if (this.mDaysList[i].equals(label)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Converts an "H:MM" time into a count of 30-minute steps from 8:00. "9:30" gives (9 - 8) * 2
     * + 30 / 30 = 3, and "8:00" gives 0. Minutes are truncated, so "8:45" gives 1. A string with
     * no colon, or with parts that are not numbers, throws.
     */
    final int hourToIndex(String time) {
        return ((Integer.valueOf(time.substring(0, time.indexOf(":"))).intValue() - 8) * 2) + (Integer.valueOf(time.substring(time.indexOf(":") + 1)).intValue() / 30);
    }

    /**
     * Swaps the slot layout for the empty view and shows a failure message; a tap on the empty
     * view goes to the retry listener.
     */
    final void showError() {
        this.mPhoneTimeLayout.setVisibility(View.GONE);
        this.mEmptyView.setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        findViewById(R.id.loading_tip).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        this.mEmptyView.setOnClickListener(new DocTimeSetRetryClickListener(this));
    }

    /**
     * Gives other classes a way to run the default back handling that onBackPressed replaces.
     */
    void superOnBackPressed() {
        super.onBackPressed();
    }
}
