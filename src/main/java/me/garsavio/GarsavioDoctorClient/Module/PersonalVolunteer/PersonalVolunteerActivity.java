/*
 * Shows the signed-in doctor's volunteer rules and status, and lets them sign up for a date
 * between one and seven days ahead. On creation the rules area is hidden and a blocking load is
 * sent with a LoadVolunteerCallback built on this activity. updateView lists the rules and picks a
 * status panel by a one-letter code. showCreateVolunteerDialog opens a date picker whose inner
 * dialog subclass tracks the chosen date. Its positive button formats that date and sends a
 * blocking create operation. updateView and showCreateVolunteerDialog are package-visible rather
 * than private.
 */
package me.garsavio.GarsavioDoctorClient.Module.PersonalVolunteer;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_personal_volunteer)
public class PersonalVolunteerActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.personal_volunteer_layout_rule_items)
    private ViewGroup mRuleItemsLayout;

    @ViewBinding(id = R.id.personal_volunteer_layout_status)
    private ViewGroup mStatusLayout;

    @ViewBinding(id = R.id.personal_volunteer_layout_rule)
    private ViewGroup mRuleLayout;

    private DatePickerDialog mDatePickerDialog;

    private void createVolunteerAndUpdateView(String date) {
        VolunteerCreateCallback volunteerCreateCallback =
                new VolunteerCreateCallback(this, this);
        // getUser is called with this activity and its return value is dropped; the doc id is then
        // read from UserSession statically.
        UserSession.getUser(this);
        String docId = UserSession.getDocId();

        CreateVolunteerOperation createVolunteerOperation =
                new CreateVolunteerOperation(docId, date, volunteerCreateCallback);
        getScheduler().sendBlockOperation(this, createVolunteerOperation,
                getString(R.string.submitting));
    }

    private void loadDataAndSetView() {

        LoadVolunteerCallback loadVolunteerCallback =
                new LoadVolunteerCallback(this, this);
        UserSession.getUser(this);
        String docId = UserSession.getDocId();
        LoadVolunteerOperation loadVolunteerOperation =
                new LoadVolunteerOperation(docId, loadVolunteerCallback);
        // A blocking operation shows the loading hint until the callback finishes.
        getScheduler().sendBlockOperation(this, loadVolunteerOperation,
                getString(R.string.loading_hint));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final void showCreateVolunteerDialog() {

        final VolunteerDateListener volunteerDateListener = new VolunteerDateListener(this);
        // c is tomorrow and c2 is seven days from now, so the picker opens on tomorrow; if today
        // were day 10, the allowed range would be days 11 through 17.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DAY_OF_YEAR, 7);
        mDatePickerDialog = new VolunteerDatePickerDialog(this,
                volunteerDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.setTitle(R.string.personal_volunteer_date_dialog_title);
        // The comparison is strictly greater, so on HONEYCOMB itself no min or max date is set and
        // any date can be picked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mDatePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            mDatePickerDialog.getDatePicker().setMaxDate(c2.getTimeInMillis());
        }
        mDatePickerDialog.show();
    }

    final void updateView(VolunteerStatusInfo volunteerStatusInfo) {
        LayoutInflater inflater = getLayoutInflater();
        // Old rule rows are cleared first so repeated loads do not stack duplicates; rules must be
        // non-null or the loop throws.
        mRuleItemsLayout.removeAllViews();
        for (String rule : volunteerStatusInfo.rules) {
            // Inflating with a null parent drops the item root's layout params, and addView then
            // applies the container's defaults.
            View ruleView = inflater.inflate(R.layout.layout_personal_volunteer_rule_item, null);
            ((TextView) ruleView.findViewById(R.id.personal_volunteer_tv_rule)).setText(rule);
            mRuleItemsLayout.addView(ruleView);
        }
        mRuleLayout.setVisibility(View.VISIBLE);
        View statusView = null;
        // "n" offers the take-in button, "w" shows the date with a change-time action, and "i"
        // shows the joined panel. Any other code returns before the status area is touched, so the
        // previous status view stays while the rules are already refreshed.
        if ("n".equals(volunteerStatusInfo.status)) {
            statusView = inflater.inflate(R.layout.layout_personal_volunteer_no, null);
            ((Button) statusView.findViewById(R.id.personal_volunteer_btn_take_in)).setOnClickListener(new TakeInClickListener(this));
        } else if ("w".equals(volunteerStatusInfo.status)) {
            statusView = inflater.inflate(R.layout.layout_personal_volunteer_waiting, null);
            ((TextView) statusView.findViewById(R.id.personal_volunteer_tv_date)).setText("" + volunteerStatusInfo.date);
            ((TextView) statusView.findViewById(R.id.personal_volunteer_btn_change_time)).setOnClickListener(new ChangeTimeClickListener(this));
        } else if ("i".equals(volunteerStatusInfo.status)) {
            statusView = inflater.inflate(R.layout.layout_personal_volunteer_in, null);
        } else {
            return;
        }
        mStatusLayout.removeAllViews();
        mStatusLayout.addView(statusView);
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        getNavigationBar().setTitle(getString(R.string.personal_volunteer_title));
        // Rules stay hidden until updateView first runs and makes them visible.
        mRuleLayout.setVisibility(View.GONE);
        loadDataAndSetView();
    }

    /**
     * Keeps its own copy of the selected date because onClick builds the submitted date from these
     * fields. The constructor seeds them, so pressing the positive button without changing
     * anything submits tomorrow.
     */
    private final class VolunteerDatePickerDialog extends DatePickerDialog {

        private int day;
        private int month;
        private int year;

        public VolunteerDatePickerDialog(Context context,
                                         OnDateSetListener onDateSetListener, int year, int month, int day) {
            super(context, onDateSetListener, year, month, day);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The base call runs first so the date-set listener is still notified; only the
            // positive button goes on to submit.
            super.onClick(dialog, which);
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            // month is zero-based, as GregorianCalendar expects, and the MM pattern adds one, so
            // month 0 prints as 01.
            GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(gregorianCalendar.getTime());
            createVolunteerAndUpdateView(formattedDate);
        }

        @Override
        public final void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            // Restores the fixed title after the base call, which may retitle the dialog with the
            // picked date.
            mDatePickerDialog.setTitle(R.string.personal_volunteer_date_dialog_title);
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    @Override
    public void retryLoadingList() {
    }
}
