/*
 * Shows two ranking sections, clinic rankings and platform rankings, and switches between loading,
 * content and retry views. Loading waits until the views are bound and the fragment is visible:
 * initView sets isPrepared and loads if the fragment is already visible, and setUserVisibleHint
 * loads on each later visibility. Each load creates a RankListRequest whose result reaches a
 * RankingDetailModelListener. Tapping a row builds a detail URL and opens RankListActivity.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Fragment.G7Fragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.rank.RankListRequest;
import me.garsavio.chat.rank.RankListResult;
import me.garsavio.chat.rank.RankListResult.RankClinic;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.widget.ListViewInsideScrollView;

@ContentView(idStr = "fragment_ranking_home_page")
public class RankingHomePageFragment extends G7Fragment {

	private static final String tag = "RankingHomePageFragment";
	/**
	 * Holds the last loaded result. If it is already set when the views are rebuilt, initView
	 * shows it at once; otherwise the loading state is shown.
	 */
	RankListResult detail;
	public G7BaseAdapter mClinicAdapter;
	public ArrayList<RankClinic> mClinicList;
	@ViewBinding(idStr = "ranking_home_clinic_list")
	public ListViewInsideScrollView mClinicListView;
	@ViewBinding(idStr = "ranking_home_clinic_head")
	public View mClinicHeadView;
	public G7BaseAdapter mPlatformAdapter;

	public ArrayList<RankClinic> mPlatformList;
	@ViewBinding(idStr = "ranking_home_platform_list")
	public ListViewInsideScrollView mPlatformListView;
	@ViewBinding(idStr = "ranking_home_platform_head")
	public View mPersonalHeadView;


	@ViewBinding(idStr = "empty_view")
	protected View mEmptyView;

	@ViewBinding(idStr = "loading_progress")
	protected ProgressBar mProgressBar;

	@ViewBinding(idStr = "loading_tip")
	protected TextView mTipView;

	@ViewBinding(idStr = "ranking_home_scrollview")
	protected View mScrollView;
	
	/**
	 * Stops setUserVisibleHint from starting a load before initView has created the adapters and
	 * bound the views.
	 */
	private volatile boolean isPrepared = false;

	@Override
	protected void initView(View v) {
		super.initView(v);

		// initData runs before setData because it creates the adapters and attaches them to the
		// list views that setData fills.
		initData();
		initView();
		isPrepared = true;
		
		if (null == detail) {
			setStatusView(CYListFragment.LoadState.STATE_LOADING);
		}
		else {
			setData();
		}

		// Covers a fragment that is already visible when its views are created, since an earlier
		// visibility call found isPrepared false.
		if (getUserVisibleHint()) {
			loadListDetail();
		}
	}

	private void initData() {
		mClinicList = new ArrayList<RankListResult.RankClinic>();
		mPlatformList = new ArrayList<RankListResult.RankClinic>();
		initAdapter();
	}

	private void initView() {
		// The empty view also acts as the retry control in the error state.
		mEmptyView.setOnClickListener(new RetryClickListener(this));
		mTipView.setText(getString(R.string.general_load_list_failed));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the fragment becomes visible after setup it loads again, so repeated page
		// switches send repeated requests.
		if (isVisibleToUser && isPrepared) {
			loadListDetail();
		}
	}
	
	private void initAdapter() {
		this.mClinicAdapter = new G7BaseAdapter(this.getActivity());
		this.mPlatformAdapter = new G7BaseAdapter(this.getActivity());
		// The two lists share one item holder class but have separate adapters and different item
		// click listeners.
		this.mClinicAdapter.setHolderForObject(RankClinic.class, RankingItemViewHolder.class);
		this.mClinicListView.setAdapter(this.mClinicAdapter);
		this.mClinicListView.setOnItemClickListener(new RankingListItemClickListener(this));
		this.mPlatformAdapter.setHolderForObject(RankClinic.class, RankingItemViewHolder.class);
		this.mPlatformListView.setAdapter(this.mPlatformAdapter);
		this.mPlatformListView.setOnItemClickListener(new RankingListItemClickListener2(this));
	}

	final void goToRankList(RankClinic rankClinic) {
		EventTracker.getInstance(getActivity()).addEvent("医生集团-排行榜点击量");
		// Example: with host H, id 5 and a null clinic number, the URL is
		// H/chat_group/rank_list/wap/5/get_rank_detail/?clinic_no= with an empty value.
		String url = String.format(ServerConfig.getHost() + "/chat_group/rank_list/wap/%1$s/get_rank_detail/?clinic_no=%2$s", rankClinic.mId, rankClinic.mClinicNo == null ? "" : rankClinic.mClinicNo);
		// Passes the URL along with the clinic's title, description and last-modified time under
		// the keys shown.
		NV.o(getActivity(), RankListActivity.class, "url", url, "h5_share", true, "c3", rankClinic.mTitle, "h5_description", rankClinic.mDescription, "key_time", rankClinic.mLastTimeModify);
	}

	/**
	 * A new request is built for each load; its result is delivered to the listener and is not
	 * returned.
	 */
	final void loadListDetail() {
		RankListRequest request = new RankListRequest(getAppContext());
		request.setOnModelStatusChangedListener(new RankingDetailModelListener(this));
		request.loadData();
	}

	/**
	 * detail must be non-null. A non-empty list replaces the held list and the adapter's rows,
	 * while an empty or null list only hides its section and leaves the old rows in that adapter.
	 */
	final void setData() {
		if (null == detail.mClinicList || detail.mClinicList.isEmpty()) {
			setClinicShow(false);
		}
		else {
			setClinicShow(true);
			this.mClinicList = detail.mClinicList;
			// the last item hides its divider
			this.mClinicList.get(this.mClinicList.size() - 1).mIsLast = true;
			this.mClinicAdapter.clearItems();
			this.mClinicAdapter.addAllItems(this.mClinicList);
			this.mClinicAdapter.notifyDataSetChanged();
		}

		if (null == detail.mPlatformList || detail.mPlatformList.isEmpty()) {
			setPlatformShow(false);
		}
		else {
			setPlatformShow(true);
			this.mPlatformList = detail.mPlatformList;
			// This is the same last-item flag as the clinic list; for example, four platform
			// entries mark index 3.
			this.mPlatformList.get(mPlatformList.size() - 1).mIsLast = true;
			mPlatformAdapter.clearItems();
			mPlatformAdapter.addAllItems(mPlatformList);
			mPlatformAdapter.notifyDataSetChanged();
		}

		// The state goes to idle even when both sections are hidden, so an all-empty result shows
		// a blank scroll view rather than the retry view.
		setStatusView(CYListFragment.LoadState.STATE_IDLE);
	}

	private void setClinicShow(boolean isShow) {
		this.mClinicHeadView.setVisibility(isShow?View.VISIBLE:View.GONE);
		this.mClinicListView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void setPlatformShow(boolean isShow) {
		this.mPersonalHeadView.setVisibility(isShow?View.VISIBLE:View.GONE);
		this.mPlatformListView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Any state other than loading or idle, such as error or empty, shows the retry view together
	 * with the failure tip.
	 */
	final void setStatusView(CYListFragment.LoadState loadState) {
		if (CYListFragment.LoadState.STATE_LOADING == loadState) {
			mScrollView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.VISIBLE);
			// While loading, the empty view stays visible with the progress bar shown and the tip
			// hidden.
			mEmptyView.setVisibility(View.VISIBLE);
			mTipView.setVisibility(View.GONE);
		} else if (CYListFragment.LoadState.STATE_IDLE == loadState) {
			mScrollView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.GONE);
			mTipView.setVisibility(View.GONE);
		} else {
			mScrollView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			mTipView.setVisibility(View.VISIBLE);
		}
	}
}
