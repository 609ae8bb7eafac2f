/*
 * Supplies NewProblemFragment's layout and wires its views. Four clickable areas each get a
 * listener object built with this processor and the fragment. Two fields get the online status
 * text and the unanswered badge.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

public class NewProblemFragment$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.problems.newproblem.NewProblemFragment> extends me.garsavio.g7anno.processor.V4FragmentProcessor<T> {
	@Override
	protected int layoutResource(T NewProblemFragment, Context context) {
		return R.layout.fragment_new_problem;
	}

	@Override
	protected void bindViewsInternal(T NewProblemFragment, View v) {
		// Each click target is looked up with null as the last argument and wired only if found. A
		// layout without one of these ids skips that listener instead of failing.
		View lambda0 = getView(v, R.id.point_problem_rl_status, null);
		if (lambda0 != null) {
			lambda0.setOnClickListener(new OnlineStatusClickListener(this, NewProblemFragment));
		}

		View lambda1 = getView(v, R.id.point_problem_rl_unreplied, null);
		if (lambda1 != null) {
			lambda1.setOnClickListener(new UnrepliedClickListener(this, NewProblemFragment));
		}

		View lambda2 = getView(v, R.id.point_problem_ll_replied, null);
		if (lambda2 != null) {
			lambda2.setOnClickListener(new RepliedClickListener(this, NewProblemFragment));
		}

		View lambda3 = getView(v, R.id.point_problem_ll_more, null);
		if (lambda3 != null) {
			lambda3.setOnClickListener(new UnsummaryClickListener(this, NewProblemFragment));
		}

		// Both fields are cast to their declared widget types. updateList reads them as soon as a
		// result arrives.
		NewProblemFragment.mStatusView = (android.widget.TextView) getView(v, R.id.point_problem_tv_online_status, NewProblemFragment.mStatusView);
		NewProblemFragment.mUnansweredBadge = (android.widget.ImageView) getView(v, R.id.point_problem_iv_unreplied_badge, NewProblemFragment.mUnansweredBadge);
	}
}
