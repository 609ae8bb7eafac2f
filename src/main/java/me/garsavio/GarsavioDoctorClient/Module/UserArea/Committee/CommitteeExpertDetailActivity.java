/*
 * Shows one expert of a committee, with the expert id, committee id and committee name arriving as
 * intent extras a1, a2 and a3. The committee name becomes the bar title at creation, and each
 * resume sends an ExpertListRequest under a loading dialog. showError puts a failure message on
 * the empty view and makes that view tappable.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(id = R.layout.third_party_committee_expert_detail) @ActivityMarker
public class CommitteeExpertDetailActivity extends CYDoctorNetworkActivity {
	@IntentArgs(key="a1")
	private int mExpertId;
	@IntentArgs(key="a2")
	private int mCommitteeId = 0;
	@IntentArgs(key="a3")
	private String mCommitteeName = "";

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle(mCommitteeName);
	}
	
	/**
	 * Runs on every resume and on retry, so returning to the screen always reloads; the request
	 * goes through the activity's scheduler with a listener that holds this activity.
	 */
	final void loadCommitteeExpertList(){
		showDialog(R.string.loading_hint, "loading");
		new ExpertListRequest(mCommitteeId, mExpertId,
				new ExpertListListener(this)).sendOperation(getScheduler());
	}
	
	/**
	 * Hides the progress spinner and shows the load-failed text, and the tap handler is attached
	 * only here, so the empty view offers a retry only after a failure.
	 */
	final void showError() {
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		TextView tv = (TextView)findViewById(R.id.loading_tip);
		tv.setText(getString(R.string.general_load_list_failed));
		findViewById(R.id.empty_view).setOnClickListener(new EmptyViewClickListener(this));
	}

	@Override
	public void onContinueResume() {
		super.onContinueResume();		
		loadCommitteeExpertList();
	}

	@Override
	public void retryLoadingList() {
		loadCommitteeExpertList();
	}
}
