/*
 * Bottom bar for the user's closed problem. It shows the assessment level, its tags and remark,
 * any reassessment, and a complaint area when the assessment is bad. The base class uses needShow
 * to decide whether the bar is added and calls updateView with each new Problem. The assess-more
 * click toggles the remark and reassessment views between one line and up to five, and the
 * complaint click is passed to the hosting MyProblemChatActivity.
 */
package me.garsavio.qa.fragment;

import android.text.Layout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.problem.Problem.AssessType;
import me.garsavio.qa.R;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.widget.LineWrapLayout;

@ContentView(idStr = "problem_bottom_bar_closed")
public class ClosedBarFragment extends ProblemSubModuleFragment {

	@ViewBinding(idStr = "problem_close_bar_layout_root")
	protected ViewGroup mRootLayout;

	@ViewBinding(idStr = "problem_close_bar_tv_assess")
	protected TextView mAssessView;

	@ViewBinding(idStr = "problem_close_bar_layout_assess_tag")
	protected LineWrapLayout mAssessTagLayout;

	@ViewBinding(idStr = "problem_close_bar_tv_assess_remark")
	protected TextView mAssessRemarkView;

	@ViewBinding(idStr = "problem_close_bar_tv_reassess_attitude")
	protected TextView mReassessAttitudeView;

	@ViewBinding(idStr = "problem_close_bar_tv_reassess_content")
	protected TextView mReassessContentView;

	@ViewBinding(idStr = "problem_close_bar_tv_assess_more")
	protected TextView mAssessMoreView;

	@ViewBinding(idStr = "argue_divider")
	protected View mArgueDivider;

	@ViewBinding(idStr = "argue_tip_layout")
	protected LinearLayout mArgueLayout;

	@ViewBinding(idStr = "argue_tv")
	protected TextView mArgueTV;

	@ViewBinding(idStr = "status_info_tv")
	protected TextView mStatusInfoTV;

	@Override
	protected boolean needShow() {
		// The bar is shown only for the user's own problem that is not a hospital guide, has a
		// status of 4, 6, 7 or 8, and whose assess level joined with the reassess attitude is not
		// empty.
		return (mProblemDetail.mIsMine
				&& (!TextUtils.isEmpty(mProblemDetail.mAssessLevel
						+ mProblemDetail.mReassessAttitude))
				&& !mProblemDetail.mIsHospitalGuide
				&& (mProblemDetail.mProblemStatus == 4
						|| mProblemDetail.mProblemStatus == 8
						|| mProblemDetail.mProblemStatus == 6
						|| mProblemDetail.mProblemStatus == 7));
	}

	@Override
	protected void updateView() {
		mAssessView.setText(this.getString(R.string.problem_assess,
				mProblemDetail.mAssessLevel));

		// Tags are cleared first because updateView runs again on every problem update; without
		// this step, tags would pile up. Each tag gets its own inflated view, and the tag layout
		// is hidden when it ends up empty.
		mAssessTagLayout.removeAllViews();
		for (String tag : mProblemDetail.mAssessTags) {
			View view = View
					.inflate(this.getActivity(), R.layout.problem_assess_tag,
							null);
			TextView tv = (TextView) view
					.findViewById(R.id.problem_assess_tv_tag);
			tv.setTextColor(getResources().getColor(R.color.gray_a3));
			tv.setText(tag);
			mAssessTagLayout.addView(view);
		}
		mAssessTagLayout.setVisibility(mAssessTagLayout.getChildCount() > 0 ? View.VISIBLE
				: View.GONE);

		// A scrolling movement method lets text limited to a few lines be scrolled inside the
		// view.
		mAssessRemarkView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mAssessRemarkView
				.setVisibility((TextUtils.isEmpty(mProblemDetail.mAssessRemark)) ? View.GONE
						: View.VISIBLE);
		mAssessRemarkView.setText(mProblemDetail.mAssessRemark);

		mReassessContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (!TextUtils.isEmpty(mProblemDetail.mReassessAttitude)) {
			mReassessAttitudeView.setVisibility(View.VISIBLE);
			mReassessContentView.setVisibility(View.VISIBLE);
			mReassessAttitudeView.setText(this.getString(
					R.string.problem_reassess, mProblemDetail.mReassessAttitude));
			mReassessContentView.setText(mProblemDetail.mReassessContent);
		} else {
			mReassessAttitudeView.setVisibility(View.GONE);
			mReassessContentView.setVisibility(View.GONE);
		}

		// The more toggle appears only when remark or reassessment text is visible. In that case a
		// ClosedBarLayoutChangeListener is also added to the root layout.
		if (mAssessRemarkView.getVisibility() == View.VISIBLE
				|| mReassessAttitudeView.getVisibility() == View.VISIBLE
				|| mReassessContentView.getVisibility() == View.VISIBLE) {
			mAssessMoreView.setVisibility(View.VISIBLE);
			mRootLayout
					.addOnLayoutChangeListener(new ClosedBarLayoutChangeListener(
							this));
		} else {
			mAssessMoreView.setVisibility(View.GONE);
		}

		// The complaint area appears only for a bad assessment. Its text, background color and
		// status line all come from the problem's complaint status.
		if (mProblemDetail.mAssessType == AssessType.bad) {
			mArgueDivider.setVisibility(View.VISIBLE);
			mArgueLayout.setVisibility(View.VISIBLE);

			mArgueTV.setText(mProblemDetail.getComplainStatusText());
			mArgueTV.setBackgroundColor(getResources().getColor(
					mProblemDetail.getComplainStatusColor()));
			mStatusInfoTV.setText(mProblemDetail.getComplainStatusString());
		} else {
			mArgueDivider.setVisibility(View.GONE);
			mArgueLayout.setVisibility(View.GONE);
		}
	}

	@ClickResponder(idStr = "problem_close_bar_tv_assess_more")
	protected void onAssessMoreClick(View view) {
		// The line counts decide the direction. If both views show at most one line, both are
		// expanded to five lines. Otherwise both return to a single line and scroll back to the
		// top left, so the text's start shows again.
		if (mAssessRemarkView.getLineCount() <= 1
				&& mReassessContentView.getLineCount() <= 1) {
			mAssessRemarkView.setSingleLine(false);
			mAssessRemarkView.setMaxLines(5);
			mReassessContentView.setSingleLine(false);
			mReassessContentView.setMaxLines(5);
			mAssessMoreView.setText("评价收起");
		} else {
			mAssessRemarkView.setSingleLine(true);
			mAssessRemarkView.scrollTo(0, 0);
			mReassessContentView.setSingleLine(true);
			mReassessContentView.scrollTo(0, 0);
			mAssessMoreView.setText("查看更多");
		}
	}

	/**
	 * Reports whether the last laid-out line was cut with an ellipsis. It returns false before
	 * layout (null Layout), when there are no lines, or when the text is empty.
	 */
	final boolean isTextViewEllipsized(TextView textView) {
		final Layout layout = textView.getLayout();
		if (layout != null) {
			int lines = layout.getLineCount();
			if (lines > 0) {
				int ellipsisCount = layout
						.getEllipsisCount(lines - 1);
				if (textView.getText().length() > 0 && ellipsisCount > 0) {
					return true;
				}
			}
		}
		return false;
	}

	@ClickResponder(idStr = "argue_tv")
	protected void onComplainClick(View view) {
		((MyProblemChatActivity) getActivity()).onComplainClick();
	}
}
