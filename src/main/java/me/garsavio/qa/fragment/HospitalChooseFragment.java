/*
 * Bar with accept and reject buttons for a problem's hospital choice. needShow limits it to the
 * user's own problems with mCanRefund equal to 1 and a status of 1, 3 or 4. onCreateView builds
 * the confirm and deny requests for the problem id. Accept sends the confirm request through the
 * scheduler, while reject first opens a confirmation dialog.
 */
package me.garsavio.qa.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.request.DoctorConfirmRequest;
import me.garsavio.problem.request.DoctorDenyRequest;
import me.garsavio.qa.R;
import me.garsavio.support.network.NetworkOperation;

@ContentView(idStr = "hospital_choose_bar")
public class HospitalChooseFragment extends ProblemSubModuleFragment {

	DoctorDenyRequest mRejectOpertation = null;
	DoctorConfirmRequest mAcceptOperation = null;

	@ViewBinding(idStr = "hospital_guide_tip")
	protected TextView mHospitalGuideTip;

	@ViewBinding(idStr = "hospital_reject")
	protected TextView mHospitalRejectButton;

	@ViewBinding(idStr = "hospital_accept")
	protected TextView mHospitalAcceptButton;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The requests are built after the base view exists, from the problem id in the ARG_ID
		// argument. The callbacks they receive are already set, because field initializers run
		// when the fragment is constructed.
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		String pid = getArguments().getString("ARG_ID");
		mRejectOpertation = new DoctorDenyRequest(pid, mRejectCallback);
		mAcceptOperation = new DoctorConfirmRequest(pid, mAcceptCallback);
		return rootView;
	}

	@Override
	protected boolean needShow() {
		return (mProblemDetail.mIsMine
				&& (mProblemDetail.mProblemStatus == 3
						|| mProblemDetail.mProblemStatus == 1
						|| mProblemDetail.mProblemStatus == 4) && mProblemDetail.mCanRefund == 1);
	}

	@Override
	protected void updateView() {
		// For status 3 or 4, accept is hidden and the tip and reject button switch to refund text
		// with the deadline. For status 1 nothing changes, so the layout's own texts stay.
		if (mProblemDetail.mProblemStatus == 3
				|| mProblemDetail.mProblemStatus == 4) {
			mHospitalAcceptButton.setVisibility(View.GONE);
			mHospitalGuideTip.setText(this.getString(
					R.string.hospital_refund_tip,
					mProblemDetail.mRefundDeadLine));
			mHospitalRejectButton.setText(this
					.getString(R.string.hospital_refund));
		}
	}

	NetworkOperation.OperationCallback mRejectCallback = new HospitalChooseSubmitCallback(this);
	NetworkOperation.OperationCallback mAcceptCallback = new RefundDeadlineListener(this);

	@ClickResponder(idStr = "hospital_accept")
	protected void onAcceptBtnClick(View view) {
		getScheduler().sendBlockOperation(getActivity(), mAcceptOperation,
				getString(R.string.submitting));
	}

	@ClickResponder(idStr = "hospital_reject")
	protected void onRejectBtnClick(View view) {
		new AlertDialog.Builder(getActivity())
				.setMessage(this.getString(R.string.hospital_choose_tip))
				.setPositiveButton("确认", new RejectConfirmListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this))
				.create().show();
	}

}
