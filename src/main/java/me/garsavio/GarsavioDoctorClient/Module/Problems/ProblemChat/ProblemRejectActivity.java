/*
 * Lets the user enter a reason and reject the problem whose id comes from the intent extra "id".
 * The navigation bar's right button calls onSubmitClicked, which rejects an empty reason with a
 * toast. Otherwise it builds a phone-inquiry rejection or a regular rejection, depending on the
 * boolean extra "d1", and sends it as a blocking operation. RejectResultListener shows the error
 * message on failure, or sets RESULT_OK and finishes on success.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClient.Operations.PhoneInquiry.RejectPhoneInquiryOperation;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Network.HttpError;
import me.garsavio.Common.Network.HttpScheduler;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.activity_problem_reject)
public class ProblemRejectActivity extends CYDoctorNetworkActivity {
	@ViewBinding(id = R.id.problem_reject_edit_reason)
	private EditText mReasonView;
	@IntentArgs(key = "id")
	private String mProblemId;
	/**
	 * Starts as false, which selects the regular problem rejection.
	 */
	@IntentArgs(key = "d1")
	private boolean mIsPhoneInquiry = false;
	
	private class RejectResultListener implements HttpScheduler.HttpOperationListener {
		@Override
		public void OnOperationFinished(WebOperation op, Object result) {
			// Any error other than ERROR_OK keeps the screen open so the user can edit the reason
			// and resubmit.
			if (!op.getError().isKindOf(HttpError.ERROR_OK)) {
				showToast(op.getError().getMessage());
			} else {
				ProblemRejectActivity.this.setResult(Activity.RESULT_OK);
				ProblemRejectActivity.this.finish();
			}
		}
	}
	
	private class RejectSubmitClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			onSubmitClicked();
		}
	}

	final void onSubmitClicked() {
		String reason = mReasonView.getText().toString();
		// TextUtils.isEmpty checks only for null or zero length, so a reason of spaces alone is
		// sent.
		if (TextUtils.isEmpty(reason)) {
			showToast(R.string.problem_reject_reason_hint);
		} else {
			RejectResultListener listener = new RejectResultListener();
			WebOperation op = null;
			if (mIsPhoneInquiry) {
				op = new RejectPhoneInquiryOperation(mProblemId, reason, listener);
			} else {
				op = new RejectProblemOperation(mProblemId, reason, listener);
			}
			getScheduler().sendBlockOperation(this, op, getString(R.string.submitting));
		}
	}
	
	/**
	 * The screen loads no list, so there is nothing to retry.
	 */
	@Override
	public void retryLoadingList() {
		// do nothing
	}

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		getNavigationBar().setTitle(getString(R.string.problem_reject_title));
		getNavigationBar().setRightButtonVisibility(View.VISIBLE);
		getNavigationBar().setRightButton(getString(R.string.submit), new RejectSubmitClickListener());
	}
}
