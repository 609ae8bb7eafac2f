/*
 * Links ClosedBarFragment to the closed-problem bottom bar layout. bindViewsInternal first
 * attaches click listeners to the assess-more and complain views, then assigns each bound view
 * field on the target. The assess-more and argue views are therefore looked up twice, once for the
 * listener and once for the field.
 */
package me.garsavio.qa.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.support.widget.LineWrapLayout;

public class ClosedBarFragment$$Processor<T extends me.garsavio.qa.fragment.ClosedBarFragment>
		extends
			V4FragmentProcessor<T> {

	@Override
	protected int layoutResource(T target, Context root) {
		return target.getResources().getIdentifier("problem_bottom_bar_closed",
				"layout", root.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T target, View view) {
		// The listener is attached only when getView returns a view. It receives both this
		// processor and the target fragment.
		View assessMoreView = getView(view, "problem_close_bar_tv_assess_more", null);
		if (assessMoreView != null) {
			assessMoreView.setOnClickListener(new ClosedBarAssessMoreClickListener(this,
					target));
		}

		View argueView = getView(view, "argue_tv", null);
		if (argueView != null) {
			argueView.setOnClickListener(new ClosedBarComplainClickListener(this,
					target));
		}

		// Each field takes the result of getView, which is also passed the field's current value.
		target.mRootLayout = (ViewGroup) getView(view, "problem_close_bar_layout_root",
				target.mRootLayout);
		target.mAssessView = (TextView) getView(view, "problem_close_bar_tv_assess",
				target.mAssessView);
		target.mAssessTagLayout = (LineWrapLayout) getView(view,
				"problem_close_bar_layout_assess_tag", target.mAssessTagLayout);
		target.mAssessRemarkView = (TextView) getView(view,
				"problem_close_bar_tv_assess_remark", target.mAssessRemarkView);
		target.mReassessAttitudeView = (TextView) getView(view,
				"problem_close_bar_tv_reassess_attitude",
				target.mReassessAttitudeView);
		target.mReassessContentView = (TextView) getView(view,
				"problem_close_bar_tv_reassess_content",
				target.mReassessContentView);
		target.mAssessMoreView = (TextView) getView(view,
				"problem_close_bar_tv_assess_more", target.mAssessMoreView);
		// The divider is kept as a plain View, so it is not cast.
		target.mArgueDivider = getView(view, "argue_divider", target.mArgueDivider);
		target.mArgueLayout = (LinearLayout) getView(view, "argue_tip_layout",
				target.mArgueLayout);
		target.mArgueTV = (TextView) getView(view, "argue_tv", target.mArgueTV);
		target.mStatusInfoTV = (TextView) getView(view, "status_info_tv",
				target.mStatusInfoTV);

	}

}
