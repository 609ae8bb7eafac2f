/*
 * Renders one ProblemItem as a row in the commented list: the patient's first question, the
 * doctor's reply, the last-modified date, the support and doubt totals, and a badge for new
 * reactions. CommentCommentedViewHolder$$Processor assigns the view fields from the ids in their
 * @ViewBinding annotations.
 */
package me.garsavio.GarsavioDoctorClient.home.comment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CommentCommentedViewHolder extends G7ViewHolder<ProblemItem> {

    @ViewBinding(id = R.id.cell_comment_commented_tv_problem_detail)
    protected TextView mProblemDetailView;
    @ViewBinding(id = R.id.cell_comment_commented_tv_reply)
    protected TextView mReplyView;
    @ViewBinding(id = R.id.cell_comment_commented_tv_time)
    protected TextView mTimeView;
    @ViewBinding(id = R.id.cell_comment_commented_tv_attitude_num)
    protected TextView mAttitudeNumView;
    @ViewBinding(id = R.id.cell_comment_commented_tv_new_badge)
    protected TextView mNewBadgeView;

	/**
	 * The item is ignored, so every row uses the same layout.
	 */
	@Override
	public int getViewLayout(ProblemItem item) {		
		return R.layout.cell_comment_commented_list;
	}

	@Override
	protected void setData(Context context, ProblemItem item) {
		mProblemDetailView.setText("患者首问内容：" + item.ask);
		mReplyView.setText("我的回复：" + item.answer);
		
		// The millisecond timestamp is formatted in the device's default time zone as a four-digit
		// year, month and day joined by dots.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(item.lastModifiedTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		String time = sdf.format(cal.getTime());
        mTimeView.setText(time);

        // The badge shows when either new count is positive. For example, supportNewNum 0 and
        // doubtNewNum 2 gives VISIBLE, while GONE removes the badge from the layout.
        mNewBadgeView.setVisibility((item.supportNewNum > 0 || item.doubtNewNum > 0) ? View.VISIBLE : View.GONE);
		// The support and doubt totals fill the two format arguments of the string resource, in
		// that order.
		mAttitudeNumView.setText(context.getString(R.string.comment_commented_attitude_num, item.supportNum, item.doubtNum));
	}
}
