/*
 * Shows the settlement summary for the current and the previous calendar month, each in its own
 * card. On create it computes both year-month keys and asks the user's ScoreManager for each
 * month's income with a separate callback object. getRemoteDataFinish takes a key and a response,
 * picks the card by comparing the key with the current month's, hides the card on a null response,
 * and fills it through updateIncomeList only when the response's "date" matches. The navigation
 * bar's right button and the badge view sit beside the cards, and AlertDialogFragment inflates a
 * tip layout.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.utils.score.ScoreManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ViewBinding;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(idStr = "activity_income_settlement")
@ActivityMarker
public class IncomeSettlementActivity extends CYDoctorNetworkActivity {
	/**
	 * Months are held as 1 to 12, one more than Calendar's zero-based MONTH.
	 */
	private int mCurrentMonth;
	private int mLastMonth;

	private int mCurrentYear;
	private int mLastYear;

	@ViewBinding(id = R.id.income_settlement_cur_month_view)
	private View mCurMonthView;

	@ViewBinding(id = R.id.income_settlement_last_month_view)
	private View mLastMonthView;

	@ViewBinding(id = R.id.title_right_tv_badge)
	private TextView mBankBadgeView;

	private void initDate() {
		Calendar now = Calendar.getInstance();
		now.clear(Calendar.HOUR_OF_DAY);
		now.clear(Calendar.MINUTE);
		now.clear(Calendar.SECOND);
		mCurrentYear = now.get(Calendar.YEAR);
		mCurrentMonth = now.get(Calendar.MONTH) + 1;

		// Month 1 wraps to 12, e.g. in January of year Y the previous month is 12 of year Y-1.
		mLastMonth = mCurrentMonth == 1 ? 12 : (mCurrentMonth - 1);
		// The previous month is 12 only when the current month is 1, so this is the only case that
		// moves back a year.
		mLastYear = mLastMonth == 12 ? (mCurrentYear - 1) : mCurrentYear;
	}

	final void getRemoteDataFinish(String monthDate, Object data) {
		// Keys have no zero padding (month 3 ends in "-3"), and any key other than the current
		// month's is routed to the last-month card.
		boolean isCurrentMonth = monthDate.equals(String.format(Locale.US, "%d-%d", mCurrentYear, mCurrentMonth));
		View targetView = isCurrentMonth ? mCurMonthView : mLastMonthView;
		// A null response hides that month's card, and the loading dialog is dismissed on both
		// branches.
		if (data == null) {
			targetView.setVisibility(View.GONE);
			dismissDialog("loading");
		} else {

			boolean success = false;
			JSONObject jsonObj = null;
			if(data instanceof JSONObject){
				jsonObj = (JSONObject) data;
			} 
			
			try {
				// The card is filled only when "date" matches the key ignoring case and
				// "date_object" exists; otherwise it keeps its earlier visibility.
				success = (jsonObj != null && jsonObj.has("date"));
				if (success && jsonObj.getString("date").equalsIgnoreCase(monthDate)) {
					if (jsonObj.has("date_object")) {
						targetView.setVisibility(View.VISIBLE);
						updateIncomeList(jsonObj.getJSONObject("date_object"), targetView, monthDate, isCurrentMonth ? mCurrentMonth
								: mLastMonth);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dismissDialog("loading");
		}
	}

	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle("结算数据");
		getNavigationBar().setRightButton("银行卡管理", new BankCardButtonListener(this));
		getNavigationBar().setRightButtonVisibility(View.VISIBLE);
		initDate();
		loadData();
	}

	@Override
	public void retryLoadingList() {

	}

	private void loadData() {
		ScoreManager manager = UserSession.getUser(this).getScoreIncomeManager();
		
		// These keys must be built with the same format as in getRemoteDataFinish, or responses
		// would be routed to the wrong card.
		String currentMonthDate = String.format(Locale.US, "%d-%d", mCurrentYear, mCurrentMonth);
		String lastMonthDate = String.format(Locale.US, "%d-%d", mLastYear, mLastMonth);
		// The two booleans are passed in the same order IncomeSettlementDetailActivity passes
		// (more, isFromCache), here asking for the first page and allowing cache.
		manager.getIncomeList(currentMonthDate, false, true, this, new CurrentMonthIncomeCallback(this, currentMonthDate));
		
		manager.getIncomeList(lastMonthDate, false, true, this, new LastMonthIncomeCallback(this, lastMonthDate));

	}

	/**
	 * Fills one card from a month's "date_object"; month only sets the title and decides whether
	 * the tip icon shows.
	 */
	private void updateIncomeList(JSONObject dateIncomeObj, View targetView, final String monthDate, int month) {
		TextView titleView = (TextView) targetView.findViewById(R.id.income_settlement_month_title);
		TextView statusView = (TextView) targetView.findViewById(R.id.income_settlement_month_status);
		TextView money = (TextView) targetView.findViewById(R.id.income_settlement_cur_month_money);
		TextView texMoney = (TextView) targetView.findViewById(R.id.income_settlement_cur_month_tex_money);
		targetView.findViewById(R.id.income_settlement_cur_month_detail);
		ImageView tipView = (ImageView) targetView.findViewById(R.id.income_settlement_cur_month_tip);

		try {
			titleView.setText(String.format("%d月账单", month));
			String status = dateIncomeObj.has("pay_message") ? dateIncomeObj.getString("pay_message") : "";
			statusView.setText(status);
			
			// The badge is shown once any month reports has_badge true, and nothing here hides it
			// again.
			if(mBankBadgeView.getVisibility() == View.GONE){
				if(dateIncomeObj.has("has_badge") && dateIncomeObj.getBoolean("has_badge")){
					mBankBadgeView.setVisibility(View.VISIBLE);
				}
			}
			
			
			// The status uses the undone colour unless pay_status is exactly "paid".
			int statusRes = R.color.income_list_undone_status_color;
			if (dateIncomeObj.has("pay_status") && dateIncomeObj.getString("pay_status").equals("paid")) {
				statusRes = R.color.income_list_done_status_color;
			}
			statusView.setTextColor(getResources().getColor(statusRes));
			// Amounts show one decimal, e.g. 12.34 becomes "12.3", and a missing field leaves the
			// text empty.
			money.setText(dateIncomeObj.has("income_total") ? String.format("%.1f", dateIncomeObj.getDouble("income_total")) : "");
			texMoney.setText(dateIncomeObj.has("income_after_tax") ? String.format("%.1f", dateIncomeObj.getDouble("income_after_tax")) : "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final View finalView = targetView;
		finalView.setClickable(true);

		// The click handler is given the card's month key.
		finalView.setOnClickListener(new MonthItemClickListener(this, monthDate));

		// INVISIBLE keeps the icon's space on the last-month card, so both cards lay out alike.
		tipView.setVisibility(mCurrentMonth == month ? View.VISIBLE : View.INVISIBLE);
		tipView.setOnClickListener(new StatusTipClickListener(this));
	}
	
	/**
	 * Cancellable dialog with no title that inflates the tip layout into the given container.
	 */
	public static class AlertDialogFragment extends DialogFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme);
			setCancelable(true);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.income_settlement_popwindow_tip, container);
			return view;
		}
	}

}
