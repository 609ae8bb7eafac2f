/*
 * Lists the experts of one committee on top of CommonListActivity, which this class configures
 * through overrides; the committee's id and name arrive as intent extras a2 and a3. The list is
 * fetched from a per-committee URL with neither refresh nor load-more and is cached with a
 * duration of 86400. Rows are shown through CommitteeExpertListAdapter, and item taps go to an
 * ExpertItemClickListener holding this activity.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.os.Bundle;
import android.widget.AdapterView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Base.CommonListActivity;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;

@ActivityMarker
public class CommitteeExpertListActivity extends CommonListActivity<CommitteeModels.Expert> {
	@IntentArgs(key = "a2")
	int mCommitteeId = 0;
	@IntentArgs(key = "a3")
	String mCommitteeName = "";

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle(mCommitteeName);
		// setDividerHeight takes pixels, so expert rows are separated by a 1-pixel line.
		mCommonListView.getListView().setDividerHeight(1);
	}

	@Override
	protected boolean canLoadMore() {
		return false;
	}

	@Override
	protected boolean canRefresh() {
		return false;
	}

	@Override
	protected LoadMoreGroupedAdapter<CommitteeModels.Expert> createAdapter(Object param) {
		return new CommitteeExpertListAdapter(this);
	}

	@Override
	protected int getCacheDuration(Object param) {
		// 60 * 60 * 24 evaluates to 86400, the number of seconds in a day.
		return 60 * 60 * 24;
	}

	@Override
	protected int getEmptyStringId(Object param) {
		return R.string.conference_experts_empty_hint;
	}

	@Override
	protected AdapterView.OnItemClickListener getItemClickListener() {
		return new ExpertItemClickListener(this);
	}

	@Override
	protected Class<?> getObjectClazz(Object param) {
		return CommitteeModels.Expert.class;
	}

	@Override
	protected String getURL(boolean loadLatest, Object param) {
		// Locale.US keeps %d in ASCII digits whatever the device locale, so committee id 12 gives
		// /api/committee/12/expert/list/.
		return String.format(Locale.US, "/api/committee/%d/expert/list/", mCommitteeId);
	}

	@Override
	protected boolean isSameItem(Object param, CommitteeModels.Expert object) {
		return false;
	}

	@Override
	protected WebOperation.OperationResponse parseResponseString(String response,
			Object param) {
		return null;
	}

	@Override
	protected boolean updateListUI(Object param) {
		return true;
	}

}
