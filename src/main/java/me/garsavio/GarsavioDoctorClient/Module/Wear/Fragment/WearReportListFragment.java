/*
 * One tab of the report list: it loads pages of ReportItem for the status read from the
 * "wear_report_status" argument, which defaults to the new status. Rows for the new status use
 * NewReportViewHolder, and every other status uses AssignedReportViewHolder. Each onResume
 * refetches the tab badges and the list, and installs an empty view when none is attached.
 * assignProblem sends a blocking claim request, and showAssignSuccessDialog shows a notice whose
 * button listener receives a request code.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Activity.WearReportListActivity;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;
import me.garsavio.GarsavioDoctorClient.Module.Wear.ViewHolder.AssignedReportViewHolder;
import me.garsavio.GarsavioDoctorClient.Module.Wear.ViewHolder.NewReportViewHolder;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.AssignProblemOperation;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.BadgeCountOperation;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.ReportListOperation;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.ReportListOperation.ReportStatus;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.g7anno.annotation.IntentArgs;

public class WearReportListFragment extends RemoteDataList2Fragment {

	@IntentArgs(key = "wear_report_status")
	String mReportStatus = ReportStatus.NEW;
	private ArrayList<ReportItem> mInfoList = new ArrayList<ReportItem>();

	/**
	 * Maps a status to the activity's request code; an unknown or null status falls through to
	 * FROM_FINISHED.
	 */
	final int getRequestCode(String status) {
		if (ReportStatus.NEW.equals(status)) {
			return WearReportListActivity.FROM_NEW;
		} else if (ReportStatus.ASSIGNED.equals(status)) {
			return WearReportListActivity.FROM_ASSIGNED;
		} else {
			return WearReportListActivity.FROM_FINISHED;
		}
	}

	@Override
	public void retryLoadingList() {

	}

	private void initEmptyView() {
		Context context = getActivity();
		View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_wear_empty, null);
		emptyView.setOnClickListener(new EmptyViewClickListener(this));
		setEmptyView(emptyView);
	}

	final void showAssignSuccessDialog(final int requestCode) {
		// The dialog is not cancelable, so it closes only through the button, whose listener
		// receives requestCode.
		new AlertDialog.Builder(getActivity())
				.setTitle("\u8bf7\u5728\u4e00\u4e2a\u5c0f\u65f6\u5185\u5b8c\u6210, \u5426\u5219\u5c06\u9000\u56de\u65b0\u9700\u6c42\u5e93\u8ba9\u5176\u4ed6\u533b\u751f\u8ba4\u9886")
				.setPositiveButton(R.string.wear_i_know, new AssignSuccessDialogListener(this, requestCode))
				.setCancelable(false).create().show();
	}

	private void updateBadges() {
		BadgeCountOperation oper = new BadgeCountOperation(new BadgeCallback(this));
		getScheduler().sendOperation(oper);
	}

	public void assignProblem(ReportItem info) {
		AssignProblemOperation oper = new AssignProblemOperation(info.reportId, new AssignCallback(this, info));
		// The blocking operation shows a progress message over the activity while the claim runs.
		// AssignCallback keeps the claimed item.
		getScheduler().sendBlockOperation(getActivity(), oper, "正在领取");
	}

	@Override
	protected G7BaseAdapter getListAdapter() {
		G7BaseAdapter adapter = new ReportListAdapter(this, getActivity());
		if (ReportStatus.NEW.equals(mReportStatus)) {
			adapter.setHolderForObject(ReportItem.class, NewReportViewHolder.class);
		} else {
			adapter.setHolderForObject(ReportItem.class, AssignedReportViewHolder.class);
		}
		return adapter;
	}

	@Override
	protected WebOperation getLoadDataWebOperation(int start, int count) {
		// Converts the list offset to a 1-based page: with a batch size of 20, start 0 is page 1
		// and start 40 is page 3.
		int page = start / getBatchSize() + 1;
		WebOperation oper = new ReportListOperation(page, mReportStatus, getWebOperationCallback(start));
		return oper;
	}

	@Override
	protected AdapterView.OnItemClickListener getOnItemClickListener() {
		return new ItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Removes the list's default row separators.
		getListView().setDivider(null);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Badges and list are refetched on every resume, so returning from another screen shows
		// current counts.
		updateBadges();
		onRequestRefresh();
		View emptyView = getEmptyView();
		// Rebuilds the empty view when it is missing or its parent is not this fragment's root
		// view, as happens after the view hierarchy is recreated.
		if (null == emptyView || emptyView.getParent() != getView()) {
			initEmptyView();
		}

	}
}
