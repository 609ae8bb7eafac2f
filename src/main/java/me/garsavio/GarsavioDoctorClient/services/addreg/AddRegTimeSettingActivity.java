/*
 * Lets the user set a booking limit per slot on a grid of 21 check boxes, seven table rows of
 * three slots each, and sends the limits to the server. onCreate collects the check boxes from the
 * table, then starts a GET whose listener stores mTimeSettingDetail and calls updateView, or calls
 * showError on failure. Each check box's tag holds its limit, with -1 meaning unset, and the
 * picker dialog rewrites it. saveTimeSetting turns the tags into TimeLimit objects and posts them
 * as JSON. A back press opens a confirmation dialog instead of leaving at once.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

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

import org.json.JSONArray;

@ContentView(id = R.layout.activity_add_time_setting)
public class AddRegTimeSettingActivity extends CYBaseCompatActivity {

    /**
     * Result of the last successful load, set by TimeSettingLoadListener and read by updateView.
     */
    TimeSettingDetail mTimeSettingDetail;

    @ViewBinding(id = R.id.add_time_table)
    protected TableLayout mTableLayout;

    /**
     * Seven rows times three slots: index i maps to row i/3 and column i%3 in initView, and to
     * weekDay and timeType in TimeLimit.
     */
    private final int MAX_DAY = 7 * 3;
    /**
     * Filled in slot-index order by initView; updateView and getTimeString index into it, so it
     * must hold MAX_DAY entries before they run.
     */
    private ArrayList<CheckBox> mTimeCheckBox = new ArrayList<CheckBox>();

    /**
     * Server payload as parallel lists: mWeekTimeDetails[i] is a slot index and mLimits[i] is that
     * slot's limit.
     */
    public static class TimeSettingDetail extends JsonModel {
        @JsonField(key = "valid_times")
        public ArrayList<Integer> mWeekTimeDetails;

        @JsonField(key = "limits")
        public ArrayList<Integer> mLimits;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView comes before loadData so that the check box list exists by the time the
        // response callback calls updateView.
        initView();

        loadData();
    }

    final void loadData() {
        ObjectRequest timeRequest = new ObjectRequest(getQueryUrl(), TimeSettingDetail.class,
                new String[0], HttpMethod.GET, new TimeSettingLoadListener(this));
        getScheduler().sendBlockOperation(this, timeRequest, getString(R.string.submitting));
    }

    final void updateView() {
        // Nothing changes unless the detail and both of its lists are present; otherwise the grid
        // keeps its current state.
        if (mTimeSettingDetail != null && mTimeSettingDetail.mWeekTimeDetails != null && mTimeSettingDetail.mLimits != null) {
            // First resets every slot to unchecked with tag -1, so a slot missing from the
            // response counts as unset instead of keeping an old value.
            for (int i = 0; i < MAX_DAY; i++) {
                final CheckBox checkBox = mTimeCheckBox.get(i);
                checkBox.setChecked(false);
                checkBox.setText("");
                checkBox.setTag(-1);
            }

            // Loops over mWeekTimeDetails' size, so mLimits needs at least as many entries and
            // each slot index must be in 0..20, or get throws. Example: the pair (4, 10) checks
            // slot 4, which is row 1, column 1, and labels it with 10.
            for (int i = 0; i < mTimeSettingDetail.mWeekTimeDetails.size(); i++) {
                final int limit = mTimeSettingDetail.mLimits.get(i);
                final int weekTimeDetail = mTimeSettingDetail.mWeekTimeDetails.get(i);
                final CheckBox checkBox = mTimeCheckBox.get(weekTimeDetail);
                // A limit of zero or less leaves the slot in its reset state with tag -1.
                if (limit > 0) {
                    checkBox.setChecked(true);
                    checkBox.setText("限约" + limit + "人");
                    checkBox.setTag(limit);
                }
            }
        }
    }

    /**
     * Shows the empty view with the load-failed text and hides the progress view; tapping the
     * empty view calls loadData again through RetryClickListener.
     */
    final void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
    }

    private void initView() {
        setTitle(getString(R.string.service_time_set));
        final CYClinicActionBar actionBar = getCYClinicActionBar();
        // Without an action bar no save control is set up.
        if (actionBar != null) {
            final TextView right = actionBar.getRightText();
            right.setText(R.string.save);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new SaveTimeClickListener(this));
        }
        // Child 0 of the table and child 0 of each row are skipped. Example: i = 7 gives row 2 and
        // col 1, which is TableRow child 3 and its child 2.
        for (int i = 0; i < MAX_DAY; i++) {
            int row = i / 3;
            int col = i % 3;
            TableRow tableRow = (TableRow) mTableLayout.getChildAt(row + 1);
            CheckBox checkBox = (CheckBox) tableRow.getChildAt(col + 1);
            mTimeCheckBox.add(checkBox);
            checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox));
        }
    }

    private String getQueryUrl() {
        return "/api/v5/register_apply/get_time/";
    }

    private String getSubmitUrl() {
        return "/api/v5/register_apply/set_limit";
    }

    final void saveTimeSetting() {
        final List<TimeLimit> limits = getTimeString();
        // An empty list means no slot has a positive limit, so only a tip is shown and nothing is
        // sent.
        if (limits.isEmpty()) {
            showToast(R.string.add_time_setting_null_tip);
        } else {
            JSONArray array = JsonModel.toJSONArray(limits);
            // When the array is a JSONArray, the instrumented toString produces the JSON text.
            String limitsJson = !(array instanceof JSONArray) ? array.toString()
                    : NBSJSONArrayInstrumentation.toString(array);
            // Posts one form field, limits, holding the JSON array; SubmitTimeCallback handles the
            // reply.
            new FormRequest(getSubmitUrl(), new String[]{"limits", limitsJson}, new SubmitTimeCallback(this))
                    .sendOperation(getScheduler());
        }
    }

    /**
     * Collects every slot whose tag is 0 or more, zeros included, but clears the whole list when
     * none is above zero. Example: tags -1, 5, 0 and the rest -1 give TimeLimit(1, 5) and
     * TimeLimit(2, 0); tags that are all zero give an empty list.
     */
    private List<TimeLimit> getTimeString() {
        final List<TimeLimit> limits = new ArrayList<TimeLimit>();
        boolean nonEdit = true;
        for (int i = 0; i < MAX_DAY; i++) {
            // Unboxing expects every box to carry an Integer tag, as set by updateView or the
            // picker dialog.
            int num = (Integer) mTimeCheckBox.get(i).getTag();
            if (num >= 0) {
                limits.add(new TimeLimit(i, num));
                if (num > 0) {
                    nonEdit = false;
                }
            }
        }
        if (nonEdit) {
            limits.clear();
        }
        return limits;
    }

    /**
     * Back presses only open the dialog; the activity finishes through that dialog's confirm
     * button.
     */
    @Override
    public void onBackPressed() {
        confirmEditOrNot();
    }

    /**
     * The cancel button has no listener, so choosing it just leaves the user on the screen.
     */
    private void confirmEditOrNot() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_title_cancel_edit))
                .setPositiveButton(R.string.confirm, new ConfirmExitListener(this))
                .setNegativeButton(R.string.cancel, null).create().show();
    }
}
