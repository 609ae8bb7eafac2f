package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite.InviteIndexActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.score_detail)
@ActivityMarker()
public class ScoreDetailActivity extends CYDoctorNetworkActivity implements BaseBadgeHost.RemoteDataListener {

	/**
	 * Set before loading so later resumes don't reload. showError clears it, so the next resume
	 * retries.
	 */
	private boolean dataLoaded = false;

	@ClickResponder(idStr = "invite_field")
	public void viewInvite(View v) {
		NV.o(this, InviteIndexActivity.class);
	}

	@ClickResponder(idStr = "check_score_detail")
	public void viewScoreDetail(View v) {
		NV.o(this, ScoreIncomeDetailListActivity.class, "b1", 0);
	}

	void loadData() {
		// Two requests start together. The daily request reports to onGetRemoteDataFinish, and the
		// score operation reports to DailyDataCallback.
		showDialog(R.string.loading_hint, "loading");
		AppGlobal.sharedInstance().getDailyRequest(this, this);
		ScoreOperation consultOp = new ScoreOperation(new DailyDataCallback(this));
		consultOp.sendOperation(getScheduler());
	}

	void showError() {
		dataLoaded = false;
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
		// Tapping the empty view is the retry path, since retryLoadingList does nothing.
		findViewById(R.id.empty_view).setOnClickListener(new EmptyViewClickListener(this));
	}

	@Override
	public void retryLoadingList() {

	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitleVisiblity(View.VISIBLE);
		getNavigationBar().setTitle("积分详情");

	}

	@Override
	public void onContinueResume() {
		super.onContinueResume();
		if (!dataLoaded) {
			dataLoaded = true;
			loadData();
		}
	}

	public void onGetRemoteDataFinish(int what, Object data, Exception ex) {
		// Only case 96 is handled. Other codes are ignored, and so are data and ex.
		switch (what) {
		case 96:
			AppGlobal appGlobal = AppGlobal.sharedInstance();
			TextView tv = (TextView) findViewById(R.id.referral_score);
			tv.setText(String.format("转诊一个错误问题%d分", appGlobal.getReferralProblemScore()));
			break;

		default:
			break;
		}
	}
}
