/*
 * Runs the invite-colleagues screen: it shows the shared invite text from ClinicDataManager and a
 * count of invited doctors, and it sends the invite message held in UserSession by SMS. loadData
 * starts up to three loads: the daily request, the invited-doctor list, and an
 * InviteMessageRequest under a loading dialog when the session has no invite message. The first
 * two report to onGetRemoteDataFinish, which tells them apart by the which code and clears the
 * matching in-flight flag. Resume and retry both go through loadData, and the flags stop loadData
 * from starting a second request of a kind that is still pending.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteMessageRequest;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ActivityMarker @ContentView(id = R.layout.invite_view)
public class InviteIndexActivity extends CYDoctorNetworkActivity implements
		BaseRequestListener.ResponseCallback {
	/**
	 * True while the daily request started by loadData is pending, and cleared for code 96 whether
	 * it succeeded or failed.
	 */
	private boolean mLoadingDailyRequest = false;
	@ViewBinding(idStr = "invited_title")
	private TextView mInvitedNumText;
	@ViewBinding(idStr = "invite_text")
	private TextView mInviteText;
	/**
	 * Same guard for the invited-doctor list, cleared for code 128 on success and on failure so a
	 * later resume can ask again.
	 */
	private boolean mLoadingInvitedDoctorList = false;

	@ClickResponder(idStr = "invited_field")
	public void viewList(View view) {
		NV.o(this, InvitedListActivity.class);
	}

	final void loadData() {
		UserSession um = UserSession.getUser(this);
		ClinicDataManager instance = ClinicDataManager.sharedInstance();
		// Text already held by the shared ClinicDataManager is reused, so this daily request runs
		// only when the text is null and no request is pending.
		if (instance.getInviteDoctorText() == null && !mLoadingDailyRequest) {
			mLoadingDailyRequest = true;
			instance.getDailyRequest(this, this);
		}
		if (mLoadingInvitedDoctorList == false) {
			mLoadingInvitedDoctorList = true;
			InvitedDoctors.loadInvitedDoctorList(this, this);
		}
		// The invite message is kept in UserSession, so once it is fetched it is not requested
		// again; only this load shows the loading dialog.
		if (um.getInviteMsg() == null) {
			showDialog(R.string.loading_hint, "loading");
			new InviteMessageRequest(0, new InviteRequestListener(this))
					.sendOperation(getScheduler());
		}
	}

	final void showError() {
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		TextView tv = (TextView) findViewById(R.id.loading_tip);
		tv.setText(getString(R.string.general_load_list_failed));
		findViewById(R.id.empty_view).setOnClickListener(
				new InviteEmptyViewClickListener(this));
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);

		getNavigationBar().setTitleVisiblity(View.VISIBLE);
		getNavigationBar().setTitle("邀请同行");
		getNavigationBar().setRightButtonVisibility(View.GONE);
		// The count starts at 0 until the invited-doctor list arrives and its size replaces it.
		mInvitedNumText.setText(String.format("已成功上线%d人", 0));
	}

	@Override
	public void onContinueResume() {
		super.onContinueResume();

		ClinicDataManager global = ClinicDataManager.sharedInstance();
		String text = global.getInviteDoctorText();
		// TextUtils.isEmpty treats both null and an empty string as missing, so either case sends
		// the daily request; otherwise the cached text is shown at once.
		if (TextUtils.isEmpty(text)) {
			global.getDailyRequest(this, this);
		} else {
			mInviteText.setText(text);
		}
		loadData();
	}

	@Override
	public void onGetRemoteDataFinish(int which, Object data, Exception exception) {
		switch (which) {
		// daily request with the invite text
		case 96:
			// On failure the invite text already on screen is left as it is.
			if (exception == null) {
				mInviteText.setText(ClinicDataManager.sharedInstance()
						.getInviteDoctorText());
			}
			mLoadingDailyRequest = false;
			break;
		// list of invited doctors
		case 128:
			if (exception == null) {
				mLoadingInvitedDoctorList = false;
				@SuppressWarnings("unchecked")
				List<InvitedDoctors.InvitedDoctor> doctors = (List<InvitedDoctors.InvitedDoctor>) data;
				mInvitedNumText
						.setText(String.format("已成功上线%d人", doctors.size()));
			} else {
				mLoadingInvitedDoctorList = false;
			}
			break;
		}
	}

	@Override
	public void retryLoadingList() {
		loadData();
	}

	@ClickResponder(idStr = "invite_via_sms")
	public void sendSMSText(View view) {
		UserSession um = UserSession.getUser(this);

		HashMap<String, String> map = new HashMap<String, String>();
		// The Method value records which invite channel the tap used.
		map.put("Method", "Via SMS");
		FlurryAgent.logEvent("InviteButtonClicked", map);

		// ACTION_SENDTO with an smsto: URI and no number opens a messaging app where the user
		// picks the recipients, with the invite message as the body.
		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", um.getInviteMsg());
		this.startActivity(it);
	}
}
