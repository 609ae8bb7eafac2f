/*
 * Wires MoreProblemActivity to its layout and launch arguments. layoutResource names
 * activity_more_problem. bindViewsInternal puts one forwarding click listener on each of the four
 * filter entries and stores the unsummarized entry in mUnsummaryEntry. parseExtrasInternal copies
 * the appeal-button flag into mShowUnsummary. MoreProblemActivity.onCreate reads both fields, so
 * they must be set before it reaches them.
 */
package me.garsavio.GarsavioDoctorClient.services.points;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class MoreProblemActivity$$Processor<T extends MoreProblemActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_more_problem;
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // When getView yields null, that entry gets no listener instead of being dereferenced.
        View findView = getView(activity, R.id.problem_more_ll_un_summary, null);
        if (findView != null) {
            findView.setOnClickListener(new UnsummaryClickListener(this, activity));
        }
        findView = getView(activity, R.id.problem_more_tv_summary, null);
        if (findView != null) {
            findView.setOnClickListener(new SummaryClickListener(this, activity));
        }
        findView = getView(activity, R.id.problem_more_filter_tv_close, null);
        if (findView != null) {
            findView.setOnClickListener(new CloseClickListener(this, activity));
        }
        findView = getView(activity, R.id.problem_more_filter_tv_report, null);
        if (findView != null) {
            findView.setOnClickListener(new ReportClickListener(this, activity));
        }
        // This uses the same id as the first listener target, so the view the activity shows or
        // hides is the one that triggers onUnsummaryClick; the field's current value is passed as
        // the fallback.
        activity.mUnsummaryEntry = getView(activity, R.id.problem_more_ll_un_summary, activity.mUnsummaryEntry);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
        if (bundle != null) {
            // The field's current value is the default, so a bundle without the key leaves it
            // false, since the field has no initializer.
            activity.mShowUnsummary = bundle.getBoolean("KEY_SHOULD_SHOW_APPEAL_BUTTON", activity.mShowUnsummary);
        }
    }
}
