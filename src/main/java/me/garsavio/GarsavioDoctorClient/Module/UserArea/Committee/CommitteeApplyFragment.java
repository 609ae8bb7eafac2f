/*
 * Shows the committee application page and keeps its button and hint in step with the signed-in
 * doctor's register state and apply flag, both read from UserSession. Each resume reads the state
 * again. States 0 and 4 send the user to MainActivity and leave this page, and any other state
 * refreshes the button through updateBadges. The button's taps go to an ApplyClickListener holding
 * this fragment, and gotoRegisterView maps the current state to the registration screen to open.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.MainActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register.ModifyClinicInfoActivityOld;
import me.garsavio.GarsavioDoctorClient.common.login.RegisterActivity;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register.RegisterInfoActivityOld;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register.RegisterWaitingActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.G7Annotation.Navigator.NV;

@ActivityMarker @ContentView(id = R.layout.third_party_committee_apply)
public class CommitteeApplyFragment extends CYDoctorNetworkFragment {
	
	/**
	 * Reads the state when called rather than keeping a copy, so a state changed by an earlier
	 * registration step picks the next screen.
	 */
	final void gotoRegisterView() {
		UserSession um = UserSession.getUser(getActivity());

		// opens the registration step that matches the doctor's register state
		switch (um.getRegisterState()) {
		// Only -1, 1, 2 and 3 open a screen; any other value, such as 0 or 4, matches no case and
		// nothing is opened.
		case -1:
			NV.o(this, RegisterActivity.class);
			break;
		case 3:
			NV.o(this, RegisterWaitingActivity.class);
			break;
		case 1:
			NV.o(this, RegisterInfoActivityOld.class);
			break;
		case 2:
			NV.o(this, ModifyClinicInfoActivityOld.class);
			break;
		}
	}
	
	@Override
	public void retryLoadingList() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume because the user may come back here after a registration
		// screen changed the state.
		int state = UserSession.getUser(getActivity()).getRegisterState();
		
		// in these states the page is left for the main tabs
		if (state == 0 ||
			state == 4) {
			NV.o(this, MainActivity.class);
			// After MainActivity is started, the host activity is backed out of, and the early
			// return skips updateBadges for a page that is being left.
			getActivity().onBackPressed();
			return;
		}
		updateBadges();
	}
	
	public void updateBadges() {
		UserSession um = UserSession.getUser(getActivity());
		int state = um.getRegisterState();
		Button btn = (Button) findViewById(R.id.apply_btn);
		TextView textview  = (TextView) findViewById(R.id.apply_hint);
		
		boolean isApplied = um.getIsApplyGarsavio();
		// These defaults hold when the doctor is neither under review nor applied, and state 3
		// wins over isApplied. Example: state 3 gives the under-review title and applied hint;
		// state 1 with isApplied true gives the applied title with the normal apply hint.
		int applyTitle = R.string.third_party_apply_title;
		int hint = R.string.third_party_apply_hint;
		
		// state 3: the application is under review
		if (state == 3) {
			applyTitle = R.string.third_party_under_review_title;
			hint = R.string.third_party_applied_hint;
		} else if (isApplied){
			applyTitle = R.string.third_party_applied_title;
			hint = R.string.third_party_apply_hint;
		}
		
		// Only state 3 disables the button, so a doctor who has applied but is not under review
		// can still tap it; the listener is set again on each refresh.
		btn.setEnabled(state != 3);
		btn.setOnClickListener(mApplyListener);
		textview.setText(getString(hint));
		btn.setText(getString(applyTitle));
	}
	
	/**
	 * Built once with this fragment instance, so every updateBadges call attaches the same
	 * listener object.
	 */
	private View.OnClickListener mApplyListener = new ApplyClickListener(this);
}
