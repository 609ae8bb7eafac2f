/*
 * Gives ProblemStatusSettingActivity its layout and binds its five view fields by looking each id
 * up on the activity. The fields are the default rule area, the rule container, the status button,
 * the rule item container and the tip text.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;

public class ProblemStatusSettingActivity$$Processor<T extends me.garsavio.GarsavioDoctorClient.home.problems.newproblem.ProblemStatusSettingActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
	@Override
	protected int layoutResource(T ProblemStatusSettingActivity, Context context) {
		return R.layout.activity_problem_status_setting;
	}

	@Override
	protected void bindViewsInternal(T ProblemStatusSettingActivity) {
		// Only mDefaultRuleLayout keeps the plain View type. The other four are cast to ViewGroup,
		// Button or TextView to match their fields.
		ProblemStatusSettingActivity.mDefaultRuleLayout = getView(ProblemStatusSettingActivity, R.id.problem_status_setting_rule_default, ProblemStatusSettingActivity.mDefaultRuleLayout);
		ProblemStatusSettingActivity.mRuleLayout = (android.view.ViewGroup) getView(ProblemStatusSettingActivity, R.id.problem_status_setting_rule, ProblemStatusSettingActivity.mRuleLayout);
		// initView and updateStatusSettingView use the button, the rule item container and the tip
		// text, so these must be bound before onCreate reaches initView.
		ProblemStatusSettingActivity.mStatusSettingButton = (android.widget.Button) getView(ProblemStatusSettingActivity, R.id.status_setting_button, ProblemStatusSettingActivity.mStatusSettingButton);
		ProblemStatusSettingActivity.mRuleItemsLayout = (android.view.ViewGroup) getView(ProblemStatusSettingActivity, R.id.problem_status_setting_rule_items, ProblemStatusSettingActivity.mRuleItemsLayout);
		ProblemStatusSettingActivity.mTipItemsTextView = (android.widget.TextView) getView(ProblemStatusSettingActivity, R.id.problem_status_setting_tip_item, ProblemStatusSettingActivity.mTipItemsTextView);
	}
}
