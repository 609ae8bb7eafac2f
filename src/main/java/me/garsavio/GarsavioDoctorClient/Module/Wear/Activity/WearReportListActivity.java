/*
 * Shows wear reports in three tabs of a FragmentTabHost, each tab hosting a WearReportListFragment
 * whose arguments carry a report status under "wear_report_status". onContinueCreate sets up the
 * host and adds the tabs in the order new, assigned, finished, so tab positions match the
 * WEAR_TAB_* indexes. Each tab's indicator view is kept in mTabViews keyed by status, which lets
 * updateTabs set count badges from a status-to-count map. onActivityResult only records which tab
 * to show, and onResume then switches to it.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Fragment.WearReportListFragment;
import me.garsavio.GarsavioDoctorClient.Module.Wear.Operation.ReportListOperation.ReportStatus;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_wear_report_list)
public class WearReportListActivity extends CYDoctorNetworkActivity {
	@ViewBinding(id = R.id.wear_report_list_tabhost)
	FragmentTabHost mFragmentTabHost;
	/**
	 * Tab position applied in onResume; it stays 0, the new tab, until onActivityResult changes
	 * it.
	 */
	int index;
	public static int WEAR_TAB_NEW_INDEX = 0, WEAR_TAB_ASSIGN_INDEX = 1, WEAR_TAB_FINISHED_INDEX = 2;
	public static int FORM_BACK_BUTTON = 0, FROM_COMMIT = 1;
	/**
	 * Request codes that WearReportListFragment.getRequestCode picks per status; they share values
	 * with the tab indexes above.
	 */
	public static int FROM_NEW = 0, FROM_ASSIGNED = 1, FROM_FINISHED = 2;
	/**
	 * Indicator views keyed by report status string; addTab fills this map and updateTabs reads
	 * it.
	 */
	private HashMap<String, View> mTabViews = new HashMap<String, View>();

	private void updateBadge(View tab, int count) {
		TextView badge = (TextView) tab.findViewById(R.id.wear_report_list_tab_textview_badge);
		if (badge != null) {
			// The badge hides at zero or below, shows the number up to 99, and caps at "99+" from
			// 100 up, so 250 shows "99+".
			if (count <= 0) {
				badge.setVisibility(View.GONE);
			} else if (count < 100) {
				badge.setVisibility(View.VISIBLE);
				badge.setText(String.valueOf(count));
			} else {
				badge.setVisibility(View.VISIBLE);
				badge.setText("99+");
			}
		}
	}

	public void addTab(int tabName, String reportStatus) {
		Bundle bundle = new Bundle();
		String tabNameString = this.getString(tabName);
		bundle.putString("wear_report_status", reportStatus);
		View indicator = getIndicator(tabNameString);
		// Keyed by the same status string that goes to the fragment, so a badge update can find
		// this tab's indicator.
		mTabViews.put(reportStatus, indicator);
		mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(tabNameString).setIndicator(indicator),
				WearReportListFragment.class, bundle);
	}

	public View getIndicator(String title) {
		// Inflated against the tab widget but not attached, because the tab host attaches it once
		// it is set as the indicator.
		View tab = LayoutInflater.from(this).inflate(R.layout.layout_wear_report_list_tab, mFragmentTabHost.getTabWidget(), false);
		TextView textview = (TextView) tab.findViewById(R.id.wear_report_list_tab_textview_title);
		textview.setText(title);
		return tab;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A commit result returns to the new tab whatever the request. A back-button result from a
		// FROM_NEW request goes to the assigned tab. Any other result keeps the previous index.
		if (resultCode == FROM_COMMIT) {
			index = WEAR_TAB_NEW_INDEX;
		} else if (requestCode == FROM_NEW && resultCode == FORM_BACK_BUTTON) {
			index = WEAR_TAB_ASSIGN_INDEX;
		}
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		this.getNavigationBar().setTitle(getString(R.string.wear_analysis_report_list));
		mFragmentTabHost.setup(this, this.getSupportFragmentManager(), R.id.wear_report_list_layout_content);

		addTab(R.string.wear_report_new, ReportStatus.NEW);
		addTab(R.string.wear_report_assigned, ReportStatus.ASSIGNED);
		addTab(R.string.wear_report_finished, ReportStatus.FINISHED);
		mFragmentTabHost.setOnTabChangedListener(new TabChangedListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mFragmentTabHost.setCurrentTab(index);
	}

	@Override
	public void retryLoadingList() {

	}

	public void updateTabs(HashMap<String, Integer> tabData) {
		for (String key : tabData.keySet()) {
			// Statuses that have no tab are ignored.
			if (mTabViews.containsKey(key)) {
				updateBadge(mTabViews.get(key), tabData.get(key));
			}
		}
	}

}
