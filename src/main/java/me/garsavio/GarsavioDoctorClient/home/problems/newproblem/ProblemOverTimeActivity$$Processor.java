/*
 * Gives ProblemOverTimeActivity its dialog-style layout and fills its five view fields, looking
 * the ids up on the activity itself rather than on a passed view. It binds the ok and cancel
 * buttons, the content text, and the title bar's left layout and button. All but the left layout
 * are cast to their widget types.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;

public class ProblemOverTimeActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemOverTimeActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
	@Override
	protected int layoutResource(T ProblemOverTimeActivity, Context context) {
		return R.layout.problem_status_setting_make_sure_dialog;
	}

	@Override
	protected void bindViewsInternal(T ProblemOverTimeActivity) {
		// ProblemOverTimeActivity.initView sets listeners on the two buttons bound here, so they
		// must be bound before onCreate calls it.
		ProblemOverTimeActivity.mStatusSettingOpenButton = (android.widget.Button) getView(ProblemOverTimeActivity, R.id.status_setting_dialog_ok, ProblemOverTimeActivity.mStatusSettingOpenButton);
		ProblemOverTimeActivity.mStatusSettingCloseButton = (android.widget.Button) getView(ProblemOverTimeActivity, R.id.status_setting_dialog_cancel, ProblemOverTimeActivity.mStatusSettingCloseButton);
		ProblemOverTimeActivity.mOverTimeTipText = (android.widget.TextView) getView(ProblemOverTimeActivity, R.id.status_setting_dialog_content_text, ProblemOverTimeActivity.mOverTimeTipText);
		ProblemOverTimeActivity.mLeftLayout = getView(ProblemOverTimeActivity, R.id.title_left_layout, ProblemOverTimeActivity.mLeftLayout);
		ProblemOverTimeActivity.mLeftButton = (android.widget.Button) getView(ProblemOverTimeActivity, R.id.title_left_btn, ProblemOverTimeActivity.mLeftButton);
	}
}
