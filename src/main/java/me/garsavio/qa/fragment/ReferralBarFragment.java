/*
 * Bar in the problem screen with two actions. Referral opens the referral screen for a result.
 * Retreat asks for confirmation before sending a retreat request for the problem. The bar is shown
 * only for the user's own problem when mShowChangeClinic is set. A child screen that returns
 * RESULT_FINISH closes the host activity.
 */
package me.garsavio.qa.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.problem.request.RetreatRequest;
import me.garsavio.qa.R;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.utils.IntentConstants;

@ContentView(idStr = "problem_referral")
public class ReferralBarFragment extends ProblemSubModuleFragment {

    @Override
    protected boolean needShow() {
        // Both flags must be true: a problem that is not mIsMine keeps the bar hidden even when
        // changing clinic is allowed.
        return mProblemDetail.mIsMine && mProblemDetail.mShowChangeClinic;
    }

    @ClickResponder(idStr = "problem_referral_btn_referral")
    protected void onReferralClick(View view){
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.home.problems.chat.ReferralActivity");
        intent.putExtra("arg_problem_id", mProblemDetail.mProblemId);
        // The activity, not the fragment, starts the screen, so the result goes to the activity's
        // onActivityResult under ACTIVITY_REQUEST_REFERRAL.
        getActivity().startActivityForResult(intent, IntentConstants.ACTIVITY_REQUEST_REFERRAL);
    }

    @ClickResponder(idStr = "problem_referral_btn_retreat")
    protected void onRetreatClick(View view){
        ReferralRetreatDialogListener listener = new ReferralRetreatDialogListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        // Only the positive button gets a listener; the negative button passes null, which just
        // dismisses the dialog.
        builder.setTitle("您确定退回问题？").setPositiveButton(getString(R.string.ok), listener)
                .setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Sends a retreat for this problem's id as a blocking operation with the submitting text.
     * ReferralRetreatCallback handles the result.
     */
    final void retreatProblem() {
        ReferralRetreatCallback callback = new ReferralRetreatCallback(this, getContext());
        RetreatRequest req = new RetreatRequest(mProblemDetail.mProblemId, callback);
        getScheduler().sendBlockOperation(getFragmentManager(), req, getString(R.string.submitting));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_FINISH closes the host activity.
        if (resultCode == CYBaseCompatActivity.RESULT_FINISH) {
            getActivity().finish();
        }
    }
}
