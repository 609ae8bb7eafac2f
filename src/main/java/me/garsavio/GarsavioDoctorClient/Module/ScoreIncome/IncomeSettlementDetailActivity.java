/*
 * Lists one month's income details, with the month key taken from the "d1" intent extra. The list
 * view is wrapped in a ListViewStatusController when the content view is set, and onContinueCreate
 * adds a header cell bound to the summary fields, attaches the adapter and starts loading. Refresh
 * and retry reload the first page with cache allowed, and load-more asks for the next page without
 * cache. onGetRemoteDataFinish checks the response's date before updateIncomeList rewrites the
 * header and rebuilds the grouped rows, and the list status moves among loading, error, empty and
 * idle.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.utils.score.ScoreManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.foundation.base.XListView;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(idStr = "activity_income_settlement_detail")
@ActivityMarker
public class IncomeSettlementDetailActivity extends CYDoctorNetworkActivity implements BaseRequestListener.ResponseCallback, XListView.OnRefreshListener {
	/**
	 * Expected as year-month text, since updateIncomeList takes the part after the first '-' as
	 * the month and the response's "date" must match it.
	 */
	@IntentArgs(key = "d1")
	private String mCurrentDate;

	@ViewBinding(id = R.id.income_settlement_month_title)
	private TextView mTitleView;
	
	@ViewBinding(id = R.id.income_settlement_cur_month_money)
	private TextView mMoneyView;
	
	@ViewBinding(id = R.id.income_settlement_cur_month_tex_money)
	private TextView mTexMoneyView;
	
	@ViewBinding(id = R.id.income_settlement_month_status)
	private TextView mStatusView;
	
	@ViewBinding(id = R.id.income_settlement_cur_month_detail)
	private TextView mDetailView;
	
	protected ListViewStatusController mCommonListView;
	
	private ScoreIncomeDetailListAdapter mAdapter;
	
	/**
	 * The controller exists only if the layout has list_view, yet the other methods use
	 * mCommonListView without a check, so the layout must contain it.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		if (findViewById(R.id.list_view) != null) {
			mCommonListView = new ListViewStatusController(this, this);
		}
	}
	
	/**
	 * Ends both the refresh and the load-more indicator, whichever one was running.
	 */
	protected void finishLoading() {
		mCommonListView.getListView().onRefreshComplete();
		mCommonListView.getListView().onLoadMoreComplete();
	}

	@Override
	public void retryLoadingList() {
		loadData(false, true);
	}
	
	/**
	 * Only a first-page load shows the loading status; load-more keeps the current rows on screen.
	 */
	private void loadData(boolean more, boolean isFromCache){
		if(!more){
			mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
		}
		ScoreManager manager = UserSession.getUser(IncomeSettlementDetailActivity.this).getScoreIncomeManager();
		manager.getIncomeList(mCurrentDate, more, isFromCache, this, this);
	}

	@Override
	public void onRefresh() {
		loadData(false, true);
	}

	@Override
	public void onLoadMore() {
		loadData(true, false);
	}
	
	public void onGetRemoteDataFinish(int what, Object data, Exception ex) {
		// Indicators are stopped first so they end on every path, including errors.
		finishLoading();
		if(data == null){
			mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
		} else {
			
			boolean success = false;
			JSONObject jsonObj = null;
			if(data instanceof JSONObject){
				jsonObj = (JSONObject) data;
			} 
			
			try {
				// A wrong date or a missing "date_object" sets jsonObj to null while success stays
				// true, so such a response changes neither the rows nor the status.
				success = (jsonObj != null && jsonObj.has("date"));
				if (success && jsonObj.getString("date").equalsIgnoreCase(mCurrentDate) && jsonObj.has("date_object")) {
					jsonObj = jsonObj.getJSONObject("date_object");
				} else {
					jsonObj = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A non-null exception shows the error status even when data arrived.
			if (success && ex == null) {
				if (jsonObj != null) {
					updateIncomeList(jsonObj);
				}
			} else {
				mCommonListView.setStatus(ListViewStatusController.ListStatus.ERROR, R.string.general_load_list_failed);
			}
			
			dismissDialog("loading");
		}
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle("账单明细");
		// The header uses the same cell layout as the monthly cards, and ViewBinder points the
		// @ViewBinding fields at the header's views, which is why mDetailView can be hidden next.
		View listHeaderView = View.inflate(this, R.layout.cell_income_settlement_item, null);
		ViewBinder.bindView(listHeaderView, this);
		
		mDetailView.setVisibility(View.GONE);
		
		mCommonListView.getListView().setOnRefreshListener(this);
		mCommonListView.getListView().setRefreshEnabled(true);
		mCommonListView.getListView().setDividerHeight(1);
		mCommonListView.getListView().setFooterPadding(0);
		// A ColorDrawable of 0 is fully transparent, so pressed rows show no highlight.
		mCommonListView.getListView().setSelector(new ColorDrawable(0));
		mCommonListView.getListView().setBackgroundResource(android.R.color.transparent);
		mCommonListView.getListView().addHeaderView(listHeaderView);
		mAdapter = new ScoreIncomeDetailListAdapter(this);
		mCommonListView.getListView().setAdapter(mAdapter);
		mCommonListView.getListView().setOnItemClickListener(new IncomeItemClickListener(this));
		
		loadData(false, true);
	}
	
	
	private void updateIncomeList(JSONObject dateIncomeObj) {

		try {
			// For a key ending in "-3" the title shows month "3".
			String month = mCurrentDate.substring(mCurrentDate.indexOf("-") + 1);
			mTitleView.setText(String.format("%s月账单", month));
			
			String status = dateIncomeObj.has("pay_message") ? dateIncomeObj.getString("pay_message") : "";
			mStatusView.setText(status);
			
			int statusRes = R.color.income_list_undone_status_color;
			if (dateIncomeObj.has("pay_status") && dateIncomeObj.getString("pay_status").equals("paid")) {
				statusRes = R.color.income_list_done_status_color;
			}
			mStatusView.setTextColor(getResources().getColor(statusRes));
			mMoneyView.setText(dateIncomeObj.has("income_total") ? String.format("%.1f", dateIncomeObj.getDouble("income_total")) : "");
			mTexMoneyView.setText(dateIncomeObj.has("income_after_tax") ? String.format("%.1f", dateIncomeObj.getDouble("income_after_tax")) : "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The adapter is cleared on every response, so after a load-more the list holds only the
		// groups from that response.
		mAdapter.clear();
		try{
			// Values are cast straight to lists, so the response must already hold parsed
			// DetailItem lists; a missing key or another type throws, and the catch below then
			// skips the remaining groups and the "more" flag.
			ArrayList<ScoreManager.DetailItem> consult = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("telephone");
			ArrayList<ScoreManager.DetailItem> rewards = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("award");
			ArrayList<ScoreManager.DetailItem> qas = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("problem");
			ArrayList<ScoreManager.DetailItem> dailyUser = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("family_doctor");
			ArrayList<ScoreManager.DetailItem> urgent = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("emergency_call");
			ArrayList<ScoreManager.DetailItem> booking = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("register_apply");
			ArrayList<ScoreManager.DetailItem> comment = (ArrayList<ScoreManager.DetailItem>) dateIncomeObj.get("problem_review");
			
			// Empty groups are skipped, and groups always appear in this fixed order, each with a
			// '#'-separated caption string.
			if (consult.size() > 0) {
				mAdapter.addGroup("电话奖励##金额#结算", consult);
			}
			if (rewards.size() > 0) {
				mAdapter.addGroup("奖励##金额#结算", rewards);
			}
			if (qas.size() > 0) {
				mAdapter.addGroup("图文奖励#评价#金额#结算", qas);
			}
			if (dailyUser.size() > 0) {
				mAdapter.addGroup("私人医生#类型#金额#结算", dailyUser);
			}
			if (urgent.size() > 0) {
				mAdapter.addGroup("快捷电话#评价#金额#结算", urgent);
			}
			if (booking.size() > 0) {
				mAdapter.addGroup("预约就诊##金额#结算", booking);
			}
			if (comment.size() > 0) {
				mAdapter.addGroup("点评##金额#结算", comment);
			}
			
			// The response's "more" flag decides whether load-more stays available.
			mCommonListView.getListView().setLoadMoreEnabled(dateIncomeObj.getBoolean("more"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A parse failure before any group was added leaves the count at zero, so the empty hint
		// is shown.
		if (mAdapter.getCount() > 0) {
			mCommonListView.setStatus(ListViewStatusController.ListStatus.IDLE);
		} else {
			mCommonListView.setStatus(ListViewStatusController.ListStatus.EMPTY, R.string.income_empty_hint);
		}
	}
	
	

}
