/*
 * Row holder for the text problem list: it always uses layout_problem_item and fills in the name,
 * time and title, plus an unreplied label, from a TextProblem.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class TextProblemItemHolder extends G7ViewHolder<TextProblem> {

	@ViewBinding(id = R.id.problem_item_tv_name)
	TextView mNameView;

	@ViewBinding(id = R.id.problem_item_tv_status_up)
	TextView mTimeView;

	@ViewBinding(id = R.id.problem_item_tv_content)
	TextView mContentView;

	@ViewBinding(id = R.id.problem_item_tv_status_down)
	TextView mStatusView;

	@Override
	public int getViewLayout(TextProblem item) {
		return R.layout.layout_problem_item;
	}

	@Override
	protected void setData(Context context, TextProblem item) {
		// The label is hidden first, so a row shows it only when this item qualifies, whatever the
		// row showed before.
		mStatusView.setVisibility(View.GONE);
		// Either a newly assigned problem or a problem status of 1 shows the orange unreplied
		// label.
		if (item.mNewAssigned || item.mProblemStatus == 1) {
			mStatusView.setTextColor(context.getResources().getColor(R.color.orange_a15));
			mStatusView.setVisibility(View.VISIBLE);
			mStatusView.setText("未回复");
		}
		mNameView.setText(item.mUsername);
		// When present, mTimeMs must be a decimal epoch-millisecond string, because Long.parseLong
		// throws on anything else; it is shown as a relative date, and otherwise the preformatted
		// mTime text is used.
		if (!TextUtils.isEmpty(item.mTimeMs)) {
			String dateStr = me.garsavio.foundation.utils.DateUtils.getRelativeDateRepresentation(
					new Date(Long.parseLong(item.mTimeMs)));
			mTimeView.setText(dateStr);
		} else {
			mTimeView.setText(item.mTime);
		}
		mContentView.setText(item.mProblemTitle);
	}
}
