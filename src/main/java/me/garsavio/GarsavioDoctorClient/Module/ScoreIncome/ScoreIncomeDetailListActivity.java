/*
 * Shows a doctor's daily score details or monthly settlement (income) list, chosen by an int
 * intent argument, and reloads it whenever the selected date changes. onContinueCreate builds a
 * date window from the first day of the previous month to today. The day and month buttons move
 * mSelectedCalendar inside that window, and setDate then refreshes the label and button states and
 * calls loadData. loadData asks the user's ScoreManager for the list, and the reply comes back
 * through onGetRemoteDataFinish. That method leaves the list alone for replies whose "date"
 * differs from the current selection and passes the rest to updateScoreList or updateIncomeList,
 * which fill the shared adapter.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.utils.score.ScoreManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.foundation.base.XListView;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.score_income_list_view)
@ActivityMarker
public class ScoreIncomeDetailListActivity extends CYDoctorNetworkActivity implements BaseRequestListener.ResponseCallback, XListView.OnRefreshListener {

    /**
     * Intent extra key under which the caller passes the view type that is read into mViewType.
     */
    public static final String KEY_VIEW_TYPE = "b1";
    /**
     * Request types compared against requestType in onGetRemoteDataFinish to tell a score reply
     * (66) from an income reply (68).
     */
    public static final int SCORE_LIST = 66;
    public static final int INCOME_LIST = 68;
    /**
     * mViewType value for the score view; any other value shows the income view.
     */
    public static final int SCORE_LIST_VIEW = 0;
    /**
     * Upper bound of the selectable range: today, with the time-of-day fields cleared.
     */
    private Calendar mTodayCalendar;
    /**
     * Day currently shown; viewClicked moves it and keeps it between mFirstDayCalendar and
     * mTodayCalendar.
     */
    private Calendar mSelectedCalendar;
    private ScoreIncomeDetailListAdapter mAdapter;
    /**
     * Lower bound: day 1 of the previous month. If today is in month 5, this is day 1 of month 4;
     * in January, Calendar.add rolls back to day 1 of December of the prior year.
     */
    private Calendar mFirstDayCalendar;
    /**
     * Created in setContentView only when the layout has a list_view; onContinueCreate uses it
     * without a null check.
     */
    protected ListViewStatusController mCommonListView;

    /**
     * 积分还是结算数据？
     */
    @IntentArgs(key = KEY_VIEW_TYPE)
    private int mViewType = 0;

    @ViewBinding(idStr = "previous_day_btn")
    private View mPreviousDayView;

    @ViewBinding(idStr = "next_day_btn")
    private View mLaterDayView;

    @ViewBinding(idStr = "date_label")
    private TextView mDateLabel;

    @ViewBinding(idStr = "last_month")
    private Button mLastMonthButton;

    @ViewBinding(idStr = "cur_month")
    private Button mCurMonthButton;

    @ViewBinding(idStr = "score_income_detail_label")
    private TextView mScoreIncomeDetailLabel;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        mTodayCalendar = Calendar.getInstance();
        mTodayCalendar.clear(Calendar.HOUR_OF_DAY);
        mTodayCalendar.clear(Calendar.MINUTE);
        mTodayCalendar.clear(Calendar.SECOND);

        mSelectedCalendar = mTodayCalendar;

        // A clone rather than a shared reference, so add() in viewClicked moves only the selection
        // and leaves the upper bound in place.
        mSelectedCalendar = (Calendar) mTodayCalendar.clone();
        mFirstDayCalendar = Calendar.getInstance();
        mFirstDayCalendar.add(Calendar.MONTH, -1);
        mFirstDayCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mFirstDayCalendar.clear(Calendar.HOUR_OF_DAY);
        mFirstDayCalendar.clear(Calendar.MINUTE);
        mFirstDayCalendar.clear(Calendar.SECOND);
        // force is true here, so the first load asks for a refresh.
        setDate(true);

        if (mViewType == SCORE_LIST_VIEW) {
            getNavigationBar().setTitle("积分明细");
        } else {
            getNavigationBar().setTitle("结算数据");
            // Only the income view gets the bank-card button.
            getNavigationBar().setRightButton("银行卡管理", new BankCardManageClickListener(this));
            getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        }

        mCommonListView.getListView().setOnRefreshListener(this);
        mCommonListView.getListView().setRefreshEnabled(true);
        mCommonListView.getListView().setDividerHeight(1);
        mCommonListView.getListView().setFooterPadding(0);
        mCommonListView.getListView().setBackgroundResource(android.R.color.transparent);

        mAdapter = new ScoreIncomeDetailListAdapter(this);
        mCommonListView.getListView().setAdapter(mAdapter);
        mCommonListView.getListView().setOnItemClickListener(new ScoreIncomeItemClickListener(this));

        // The day/month picker is shown only for the score view; the income view stays on today's
        // month.
        findViewById(R.id.date_controller_pad).setVisibility(
                mViewType == SCORE_LIST_VIEW ? View.VISIBLE : View.GONE);

        // currently we always start at current month
        mCurMonthButton.setEnabled(false);
    }

    @Override
    public void onContinueResume() {
        super.onContinueResume();

        // Calendar.MONTH is zero-based, hence the +1: in January MONTH is 0 and the label reads
        // 1月. lastMonth comes from mFirstDayCalendar, so in January it reads 12.
        int curMonth = mTodayCalendar.get(Calendar.MONTH) + 1;
        int lastMonth = mFirstDayCalendar.get(Calendar.MONTH) + 1;

        mCurMonthButton.setText(String.format("本月（%d月）", curMonth));
        mLastMonthButton.setText(String.format("上月（%d月）", lastMonth));

        // These colors match the starting state, in which the current-month button is disabled and
        // drawn white.
        mCurMonthButton.setTextColor(Color.WHITE);
        mLastMonthButton.setTextColor(Color.BLACK);
    }

    @ClickResponder(idStr = {
            "cur_month",
            "last_month",
            "previous_day_btn",
            "next_day_btn"
    })
    public void viewClicked(View v) {
        // The month buttons shift by one month and the day arrows by one day; the default branch
        // handles next_day_btn.
        switch (v.getId()) {
            case R.id.cur_month:
                mSelectedCalendar.add(Calendar.MONTH, 1);
                break;
            case R.id.last_month:
                mSelectedCalendar.add(Calendar.MONTH, -1);
                break;
            case R.id.previous_day_btn:
                mSelectedCalendar.add(Calendar.DATE, -1);
                break;
            default:
                mSelectedCalendar.add(Calendar.DATE, 1);
                break;
        }

        // Clamps the selection into the range by replacing it with a clone of the nearer bound.
        // Example: today is the 5th and the selection is the 20th of last month; cur_month moves
        // it to the 20th of this month, which is after today, so it becomes a copy of today.
        if (mSelectedCalendar.after(mTodayCalendar)) {
            mSelectedCalendar = (Calendar) mTodayCalendar.clone();
        } else if (mSelectedCalendar.before(mFirstDayCalendar)) {
            mSelectedCalendar = (Calendar) mFirstDayCalendar.clone();
        }

        // Not forced, so a date change passes refresh=false to loadData.
        setDate(false);
    }

    /**
     * Updates the arrows, date label and month buttons, and starts a load; force becomes
     * loadData's refresh flag.
     */
    private void setDate(boolean force) {

        // The arrows hide at the ends of the range. This relies on the clamped selection being a
        // clone of the bound, so that equals can match.
        if (mSelectedCalendar.equals(mFirstDayCalendar)) {
            mPreviousDayView.setVisibility(View.GONE);
        } else {
            mPreviousDayView.setVisibility(View.VISIBLE);
        }
        if (mSelectedCalendar.equals(mTodayCalendar)) {
            mLaterDayView.setVisibility(View.GONE);
        } else {
            mLaterDayView.setVisibility(View.VISIBLE);
        }

        mDateLabel.setText(
                String.format("%d月%d日",
                        mSelectedCalendar.get(Calendar.MONTH) + 1,
                        mSelectedCalendar.get(Calendar.DAY_OF_MONTH)));
        loadData(false, force);

        // Each month button is enabled only when it leads to the other month: the current-month
        // button while a previous-month day is shown, and the reverse. Enabled buttons are drawn
        // black and disabled ones white.
        boolean curMonthEnabled = (mSelectedCalendar.get(Calendar.MONTH) ==
                mFirstDayCalendar.get(Calendar.MONTH));
        boolean lastMonthEnabled = (mSelectedCalendar.get(Calendar.MONTH) ==
                mTodayCalendar.get(Calendar.MONTH));

        mCurMonthButton.setEnabled(curMonthEnabled);
        mLastMonthButton.setEnabled(lastMonthEnabled);

        mCurMonthButton.setTextColor(curMonthEnabled ? Color.BLACK : Color.WHITE);
        mLastMonthButton.setTextColor(lastMonthEnabled ? Color.BLACK : Color.WHITE);
    }

    private String getDateString(Date date) {
        // Builds the key sent to the server and later matched against the reply's "date". It is
        // year-month for income and year-month-day for score, with no zero padding, so month 3 day
        // 5 gives year-3-5. Date.getYear counts from 1900 and getMonth from 0.
        String dateString = String.format(Locale.US, "%d-%d", 1900 + date.getYear(), date.getMonth() + 1);
        if (mViewType == SCORE_LIST_VIEW) {
            dateString = String.format(Locale.US, "%s-%d", dateString, date.getDate());
        }
        return dateString;
    }

    private void loadData(boolean more, boolean refresh) {
        // Only a fresh load shows the loading status; load-more keeps the current rows visible.
        if (more == false) {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        }
        String dateString = getDateString(mSelectedCalendar.getTime());
        // This activity is passed for both trailing arguments; the reply arrives in
        // onGetRemoteDataFinish.
        ScoreManager scoreIncomeManager = UserSession.getUser(this).getScoreIncomeManager();
        if (mViewType == SCORE_LIST_VIEW) {
            scoreIncomeManager.getScoreList(
                    dateString, more, refresh, this, this);
        } else {
            scoreIncomeManager.getIncomeList(
                    dateString, more, refresh, this, this);
        }
    }

    @Override
    public void onGetRemoteDataFinish(int requestType, Object responseObject, Exception exception) {

        // Stops both the refresh and load-more spinners before the reply is inspected, including
        // on failure.
        finishLoading();

        if (responseObject == null) {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
        } else {

            // A reply that is not a JSONObject leaves jsonObject null. isValidDateObject then
            // stays false, and the switch below shows the error state.
            JSONObject jsonObject = null;
            if (responseObject instanceof JSONObject) {
                jsonObject = (JSONObject) responseObject;
            }

            // stays the whole response if reading "date_object" fails
            JSONObject dateObject = jsonObject;
            boolean isValidDateObject = false;
            try {
                isValidDateObject = (jsonObject != null && jsonObject.has("date"));
                // A reply whose "date" differs from the current key, such as one for a day the
                // user has already left, sets dateObject null. The list below is then left as it
                // is, with no error shown.
                if (isValidDateObject == true &&
                        jsonObject.getString("date").equalsIgnoreCase(
                                getDateString(mSelectedCalendar.getTime())) == true &&
                        jsonObject.has("date_object")) {
                    dateObject = jsonObject.getJSONObject("date_object");
                } else {
                    dateObject = null;
                }
            } catch (JSONException exp) {
                exp.printStackTrace();
            }

            // A missing "date" or a passed exception shows the error state; other request types
            // only dismiss the dialog.
            switch (requestType) {
            case INCOME_LIST:
                if (isValidDateObject == false || exception != null) {
                    mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
                } else if (dateObject != null) {
                    updateIncomeList(dateObject);
                }
                break;
            case SCORE_LIST:
                if (isValidDateObject == false || exception != null) {
                    mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
                } else if (dateObject != null) {
                    updateScoreList(dateObject);
                }
                break;
            }

            dismissDialog("loading");
        }
    }

    private void updateScoreList(JSONObject responseObject) {

        UserSession userManager = UserSession.getUser(this);
        ScoreManager scoreIncomeManager = userManager.getScoreIncomeManager();
        try {

            // The day total comes from the reply. The month total comes from the manager for
            // whichever month is selected, and is 0 if the selection matches neither bound's
            // month.
            int dayScore = responseObject.getInt("score_total");
            int monthScore = 0;
            if (mSelectedCalendar.get(Calendar.MONTH) ==
                    mFirstDayCalendar.get(Calendar.MONTH)) {
                // last month
                monthScore = scoreIncomeManager.getScoreLastMonth();
            } else if (mSelectedCalendar.get(Calendar.MONTH) ==
                    mTodayCalendar.get(Calendar.MONTH)) {
                monthScore = scoreIncomeManager.getScoreThisMonth();
            }
            mScoreIncomeDetailLabel.setText(
                    String.format("今天获得%d积分，本月共获得%d积分", dayScore, monthScore));
        } catch (JSONException exp) {
            exp.printStackTrace();
        }

        // Each reply replaces the adapter contents rather than appending to them.
        mAdapter.clear();
        try {
            // "list" must already hold an ArrayList of parsed items, not a JSONArray; any other
            // type is caught below and leaves the adapter empty.
            ArrayList<ScoreManager.DetailItem> scoreList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("list");

            // The empty group key makes the adapter draw no header for the score list.
            mAdapter.addGroup("", scoreList);

            // A missing "more" is caught and leaves load-more as it was; the rows have already
            // been added by then.
            boolean hasMore = responseObject.getBoolean("more");
            mCommonListView.getListView().setLoadMoreEnabled(hasMore);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The status follows the row count, so a failed parse ends in the empty hint. A non-empty
        // list scrolls to its last row.
        if (mAdapter.getCount() > 0) {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
            mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
        } else {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY, R.string.score_empty_hint);
        }
    }

    private void updateIncomeList(JSONObject responseObject) {

        try {
            // Shows one monthly sum with one decimal place; for example, 12.34 is shown as 12.3.
            double monthIncome = responseObject.getDouble("total_income");
            mScoreIncomeDetailLabel.setText(
                    String.format("本月结算总金额：%.1f元", monthIncome));
        } catch (JSONException exp) {
            exp.printStackTrace();
        }

        mAdapter.clear();
        try {
            // All six lists are read before any group is added, so one missing key throws and
            // leaves the adapter empty.
            ArrayList<ScoreManager.DetailItem> telList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("telephone");
            ArrayList<ScoreManager.DetailItem> awardList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("award");
            ArrayList<ScoreManager.DetailItem> problemList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("problem");
            ArrayList<ScoreManager.DetailItem> familyDoctorList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("family_doctor");
            ArrayList<ScoreManager.DetailItem> emergencyCallList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("emergency_call");
            ArrayList<ScoreManager.DetailItem> registerApplyList =
                    (ArrayList<ScoreManager.DetailItem>) responseObject.get("register_apply");

            // Empty categories get no header. Each key holds four '#'-separated column titles for
            // the adapter's getTitleView, and an empty middle part leaves that column blank.
            if (telList.size() > 0) {
                mAdapter.addGroup("电话奖励##金额#结算", telList);
            }
            if (awardList.size() > 0) {
                mAdapter.addGroup("奖励##金额#结算", awardList);
            }
            if (problemList.size() > 0) {
                mAdapter.addGroup("图文奖励#评价#金额#结算", problemList);
            }
            if (familyDoctorList.size() > 0) {
                mAdapter.addGroup("私人医生#类型#金额#结算", familyDoctorList);
            }
            if (emergencyCallList.size() > 0) {
                mAdapter.addGroup("快捷电话#评价#金额#结算", emergencyCallList);
            }
            if (registerApplyList.size() > 0) {
                mAdapter.addGroup("预约就诊##金额#结算", registerApplyList);
            }

            boolean hasMore = responseObject.getBoolean("more");
            mCommonListView.getListView().setLoadMoreEnabled(hasMore);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mAdapter.getCount() > 0) {
            mCommonListView.getListView().setSelection(mAdapter.getCount() - 1);
            mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
        } else {
            mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY, R.string.income_empty_hint);
        }
    }

    @Override
    public void retryLoadingList() {
        // A retry forces a fresh load of the first page.
        loadData(false, true);
    }

    protected void finishLoading() {
        mCommonListView.getListView().onRefreshComplete();
        mCommonListView.getListView().onLoadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // Passes more=true without refresh, so the loading status is not shown.
        loadData(true, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh forces a reload of the first page.
        loadData(false, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Builds the status controller only for layouts that contain list_view.
        if (findViewById(R.id.list_view) != null) {
            mCommonListView = new ListViewStatusController(this, this);
        }
    }
}
