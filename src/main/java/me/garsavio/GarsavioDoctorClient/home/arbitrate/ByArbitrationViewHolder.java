/*
 * Row holder for TYPE_MY_QUESTION mode, sharing the cell_arbitrate_question_list layout with
 * ArbitrationQuestionViewHolder. It shows the first question, the doctor's own reply, a badge
 * while arbNum is above zero, and the last-modified date.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ByArbitrationViewHolder extends G7ViewHolder<ArbitrateProblemListData.ProblemItem> {
    @ViewBinding(id = R.id.cell_arbitrate_question_detail_tv)
    protected TextView mArbitrateDetailView;
    @ViewBinding(id = R.id.cell_arbitrate_question_tv_new_badge)
    protected TextView mBadgeView;
    @ViewBinding(id = R.id.cell_arbitrate_question_tv_reply)
    protected TextView mReplyView;
    @ViewBinding(id = R.id.cell_arbitrate_question_tv_time)
    protected TextView mTimeView;

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public int getViewLayout(ArbitrateProblemListData.ProblemItem item) {
        return R.layout.cell_arbitrate_question_list;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    protected void setData(Context context, ArbitrateProblemListData.ProblemItem problemItem) {
        this.mArbitrateDetailView.setText("患者首问内容：" + problemItem.ask);
        // Both branches start with the same label, so an empty or null answer shows the label
        // alone.
        this.mReplyView.setText(TextUtils.isEmpty(problemItem.answer) ? "我的回复:" : "我的回复:" + problemItem.answer);
        // The badge shows while arbNum is above 0, and GONE also removes its space.
        // ArbitrationQuestionListFragment zeroes arbNum on tap, so the badge disappears on the
        // next refresh.
        this.mBadgeView.setVisibility(problemItem.arbNum > 0 ? View.VISIBLE : View.GONE);
        Calendar calendar = Calendar.getInstance();
        // lastModified is in epoch milliseconds and is formatted in the default time zone. For
        // example, 1000 still prints 1970.01.01 in UTC.
        calendar.setTimeInMillis(problemItem.lastModified);
        this.mTimeView.setText(new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime()));
    }
}
