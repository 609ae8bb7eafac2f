/*
 * Lists the user's score entries for one selected day, which is held between the first day of the
 * previous month and today. Day and month controls move the selected calendar, which is clamped to
 * that range before setDate refreshes the arrows, month buttons and label and calls loadData.
 * loadData asks the session's ScoreManager for that date's list, and the answer comes back in
 * onGetRemoteDataFinish. There it is accepted only if it matches the selected date, and
 * updateScoreList then fills the summary label and the adapter.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.foundation.base.ListViewStatusController.RetryListener;
import me.garsavio.foundation.base.XListView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.BaseRequestListener.ResponseCallback;
import me.garsavio.support.utils.score.ScoreManager;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(id = R.layout.score_income_list_view)
@LoginRequired
public class ScoreDetailListActivity
		extends CYBaseCompatActivity
		implements XListView.OnRefreshListener, RetryListener, ResponseCallback {
	/**
	 * Created in setContentView only when the layout has a list_view; onCreate and later methods
	 * use it without a null check.
	 */
	protected ListViewStatusController mCommonListView;

	@ViewBinding(idStr = "previous_day_btn")
	protected View mPreviousDayView;

	@ViewBinding(idStr = "next_day_btn")
	protected View mLaterDayView;

	@ViewBinding(idStr = "last_month")
	protected Button mLastMonthButton;

	@ViewBinding(idStr = "cur_month")
	protected Button mCurMonthButton;

	@ViewBinding(idStr = "date_label")
	protected TextView mDateLabel;

	@ViewBinding(idStr = "score_income_detail_label")
	protected TextView mScoreIncomeDetailLabel;

	private ScoreIncomeListAdapter mAdapter;

	/**
	 * Upper bound for selection, taken at creation with its hour, minute and second fields
	 * cleared.
	 */
	private Calendar mTodayCalendar;
	private Calendar mSelectedCalendar;
	/**
	 * Lower bound: the first day of the month before the one in which the screen was created.
	 */
	private Calendar mFirstDayCalendar;

	protected TextView rightNavTv = null;

	@Override
	public void setContentView(int paramInt) {
		super.setContentView(paramInt);
		if (findViewById(R.id.list_view) != null) {
			this.mCommonListView = new ListViewStatusController(this, this);
		}

	}

	@Override
	public void retryLoadingList() {
		// Retry reloads the selected day with the loading status shown.
		loadData(false, true);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		mTodayCalendar = Calendar.getInstance();
		mTodayCalendar.clear(Calendar.HOUR_OF_DAY);
		mTodayCalendar.clear(Calendar.MINUTE);
		mTodayCalendar.clear(Calendar.SECOND);

		mSelectedCalendar = mTodayCalendar;
		// The first assignment is replaced by a clone, so add() on the selected date never changes
		// mTodayCalendar, which is the upper bound.
		this.mSelectedCalendar = ((Calendar)this.mTodayCalendar.clone());

		this.mFirstDayCalendar = Calendar.getInstance();
		// On the 31st, add(MONTH, -1) first lands on the last valid day of the previous month, and
		// setting DAY_OF_MONTH to 1 then moves to its first day.
		this.mFirstDayCalendar.add(Calendar.MONTH, -1);
		this.mFirstDayCalendar.set(Calendar.DAY_OF_MONTH, 1);
		this.mFirstDayCalendar.clear(Calendar.HOUR_OF_DAY);
		this.mFirstDayCalendar.clear(Calendar.MINUTE);
		this.mFirstDayCalendar.clear(Calendar.SECOND);

		this.mCommonListView.getListView().setOnRefreshListener(this);
		this.mCommonListView.getListView().setRefreshEnabled(true);
		this.mCommonListView.getListView().setDividerHeight(1);
		this.mCommonListView.getListView().setFooterPadding(0);
		this.mCommonListView.getListView().setBackgroundResource(android.R.color.transparent);

		this.mAdapter = new ScoreIncomeListAdapter(this);
		this.mCommonListView.getListView().setAdapter(this.mAdapter);
		this.mCommonListView.getListView().setOnItemClickListener(new ScoreDetailItemClickListener(this));

		this.findViewById(R.id.date_controller_pad).setVisibility(View.VISIBLE);
		// The selection starts in the current month, so the current-month button starts disabled;
		// setDate recomputes both buttons right after.
		this.mCurMonthButton.setEnabled(false);
		// Renders the initial date and starts the first load.
		this.setDate(false);
	}


	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		getCYClinicActionBar().setTitle("积分明细");
	}


	@ClickResponder(idStr = {"cur_month", "last_month", "previous_day_btn", "next_day_btn"})
	public void viewClicked(View paramView) {
		// Any id not listed falls to default, which handles next_day_btn by moving one day
		// forward. Example: on the 10th of the previous month with today being the 5th, cur_month
		// moves to the 10th of this month, which the check below clamps back to today.
		switch (paramView.getId())
		{
			default:
				this.mSelectedCalendar.add(Calendar.DAY_OF_MONTH, 1);
				break;
			case R.id.cur_month:
				this.mSelectedCalendar.add(Calendar.MONTH, 1);
				break;
			case R.id.last_month:
				this.mSelectedCalendar.add(Calendar.MONTH, -1);
				break;
			case R.id.previous_day_btn:
				this.mSelectedCalendar.add(Calendar.DAY_OF_MONTH, -1);
		}
		// Clamping assigns clones of the bounds, so a clamped selection equals that bound exactly
		// and setDate hides the matching arrow.
		if (this.mSelectedCalendar.after(this.mTodayCalendar)) {
			this.mSelectedCalendar = ((Calendar)this.mTodayCalendar.clone());
		}

		if (this.mSelectedCalendar.before(this.mFirstDayCalendar)) {
			this.mSelectedCalendar = ((Calendar)this.mFirstDayCalendar.clone());
		}

		this.setDate(true);
	}

	/**
	 * paramBoolean1 is true only from onLoadMore, which skips the LOADING status; refresh, retry
	 * and setDate pass false. paramBoolean2 is passed through to getScoreList unchanged.
	 */
	private void loadData(boolean paramBoolean1, boolean paramBoolean2) {
		if (!paramBoolean1) {
			this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
		}
		// The request date comes from the same getDateString used to check the response's "date",
		// so the two strings must stay in one format.
		String date = this.getDateString(this.mSelectedCalendar.getTime());
		ScoreManager scoreManager = UserSession.getUser(this).getScoreIncomeManager();
		scoreManager.getScoreList(date, paramBoolean1, paramBoolean2, this, this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Calendar.MONTH is zero-based, so 1 is added for display.
		int thisMonth = this.mTodayCalendar.get(Calendar.MONTH) + 1;
		int lastMonth = this.mFirstDayCalendar.get(Calendar.MONTH) + 1;
		this.mCurMonthButton.setText(String.format("本月（%d月）", Integer.valueOf(thisMonth)));
		this.mLastMonthButton.setText(String.format("上月（%d月）", Integer.valueOf(lastMonth)));
		// These colors are set after onCreate's setDate, so on resume they override the colors
		// setDate chose.
		this.mCurMonthButton.setTextColor(Color.WHITE);
		this.mLastMonthButton.setTextColor(Color.BLACK);
	}

	private String getDateString(Date paramDate) {
		// getYear counts years since 1900 and getMonth is zero-based, hence the additions; there
		// is no zero padding, so month 3 day 7 ends in "-3-7", not "-03-07".
		int year = paramDate.getYear() + 1900;
		int month = paramDate.getMonth() + 1;
		String yearMonth = String.format(Locale.US, "%d-%d", Integer.valueOf(year), Integer.valueOf(month));
		return String.format(Locale.US, "%s-%d", yearMonth, Integer.valueOf(paramDate.getDate()));
	}

	private void setDate(boolean paramBoolean) {
		// Calendar.equals compares the time and calendar settings, so an arrow hides only when the
		// selection is exactly a bound.
		boolean isFirst = this.mSelectedCalendar.equals(this.mFirstDayCalendar);
		boolean isToday = this.mSelectedCalendar.equals(this.mTodayCalendar);
		this.mPreviousDayView.setVisibility(isFirst ? View.GONE : View.VISIBLE);
		this.mLaterDayView.setVisibility(isToday ? View.GONE : View.VISIBLE);
		int month = this.mSelectedCalendar.get(Calendar.MONTH) + 1;
		int day = this.mSelectedCalendar.get(Calendar.DATE);
		this.mDateLabel.setText(String.format("%d月%d日", Integer.valueOf(month), Integer.valueOf(day)));
		// Every date change reloads the list with the LOADING status.
		this.loadData(false, paramBoolean);

		// Both flags are reused for month matches. A selection in the previous month enables the
		// current-month button, and one in the current month enables the last-month button. Only
		// MONTH is compared, which is enough because the range spans just two adjacent months.
		isFirst = this.mSelectedCalendar.get(Calendar.MONTH) == this.mFirstDayCalendar.get(Calendar.MONTH);
		isToday = this.mSelectedCalendar.get(Calendar.MONTH) == this.mTodayCalendar.get(Calendar.MONTH);
		this.mCurMonthButton.setEnabled(isFirst);
		this.mLastMonthButton.setEnabled(isToday);

		// -16777216 equals Color.BLACK and -1 equals Color.WHITE, so the enabled button is drawn
		// in black and the disabled one in white.
		this.mCurMonthButton.setTextColor(isFirst ? -16777216 : -1);
		this.mLastMonthButton.setTextColor(isToday ? -16777216 : -1);

	}

	/**
	 * The label pairs the response's score_total with the month total cached in ScoreManager. If
	 * the selected month matches neither bound, count stays 0. A JSON error here skips only the
	 * label and still lets the list fill.
	 */
	private void updateScoreList(JSONObject paramJSONObject) {
		int count = 0;

		ScoreManager scoreManager = UserSession.getUser(this).getScoreIncomeManager();

		try {
			int todayCount = paramJSONObject.getInt("score_total");
			if (this.mSelectedCalendar.get(Calendar.MONTH) == this.mFirstDayCalendar.get(Calendar.MONTH)) {
				count = scoreManager.getScoreLastMonth();
			} else if (this.mSelectedCalendar.get(Calendar.MONTH) == this.mTodayCalendar.get(Calendar.MONTH)) {
				count = scoreManager.getScoreThisMonth();
			}
			this.mScoreIncomeDetailLabel.setText(String.format("今天获得%d积分，本月共获得%d积分", Integer.valueOf(todayCount), Integer.valueOf(count)));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The adapter is cleared on every response, so each one replaces the shown list rather
		// than adding to it.
		this.mAdapter.clear();
		try {
			// Any failure here, including a "list" value that is not an ArrayList, is caught and
			// leaves the adapter empty, which leads to the EMPTY status below.
			ArrayList list = (ArrayList)paramJSONObject.get("list");
			mAdapter.addGroup("", list);
			this.mCommonListView.getListView().setLoadMoreEnabled(paramJSONObject.getBoolean("more"));
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		if (this.mAdapter.getCount() > 0) {
			this.mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
			// Scrolls to the last entry whenever there is at least one.
			this.mCommonListView.getListView().setSelection(this.mAdapter.getCount() - 1);
		} else {
			this.mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY, R.string.score_empty_hint);
		}
	}

	@Override
	public void onRefresh() {
		loadData(false, true);
	}

	@Override
	public void onLoadMore() {
		this.loadData(true, false);
	}

	@Override
	public void onGetRemoteDataFinish(int paramInt, Object paramObject, Exception paramException) {
		this.finishLoading();
		if (paramObject == null) {
			this.mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
		} else {
			JSONObject jsonObj = null;
			// A result that is not a JSONObject leaves jsonObj null, so hasDate is false and code
			// 66 ends in the error status.
			if ((paramObject instanceof JSONObject)) {
				jsonObj = (JSONObject)paramObject;
			}
			JSONObject json = jsonObj;
			boolean hasDate = false;
			try {
				hasDate = (jsonObj != null) && (jsonObj.has("date"));
				// Only use the result when it belongs to the currently selected date
				if ((hasDate) && (jsonObj.getString("date").equalsIgnoreCase(this.getDateString(this.mSelectedCalendar.getTime()))) && (jsonObj.has("date_object"))) {
					json = jsonObj.getJSONObject("date_object");
				} else {
					json = null;
				}
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
			}
			// Only code 66 is acted on; any other code just finishes and dismisses the dialog.
			switch (paramInt) {
				case 66:
					// When the date is present but belongs to another day, json is null and
					// nothing is rendered and no error is shown, so a stale response is dropped
					// quietly.
					if (hasDate && (paramException == null)) {
						if (json != null) {
							this.updateScoreList(json);
						}
						break;
					}
					this.mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
					break;
				default:
					break;
			}

			// Reached for every non-null result, whatever its code.
			this.dismissDialog("loading");
		}
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators, because a response can answer
	 * either kind of request.
	 */
	protected void finishLoading() {
		this.mCommonListView.getListView().onRefreshComplete();
		this.mCommonListView.getListView().onLoadMoreComplete();
	}
}
