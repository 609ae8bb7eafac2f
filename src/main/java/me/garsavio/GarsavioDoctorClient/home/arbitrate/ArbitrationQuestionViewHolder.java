/*
 * Row holder for TYPE_MY_ARBITRATES mode, using the cell_arbitrate_question_list layout. It shows
 * the patient's first question after a fixed prefix, the doctor's own supplement or a
 * no-arbitration tip, and the last-modified date.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ArbitrationQuestionViewHolder extends G7ViewHolder<ArbitrateProblemListData.ProblemItem> {
    @ViewBinding(id = R.id.cell_arbitrate_question_detail_tv)
    protected TextView mArbitrateDetailView;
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
        // An empty or null myArbitrate shows the no_arbitration_tip string; otherwise a fixed
        // prefix comes before the text.
        this.mReplyView.setText(TextUtils.isEmpty(problemItem.myArbitrate) ? context.getString(R.string.no_arbitration_tip) : "补充意见:" + problemItem.myArbitrate);
        Calendar calendar = Calendar.getInstance();
        // lastModified is in epoch milliseconds and is formatted in the device's default time
        // zone. For example, 86400000 prints 1970.01.02 in UTC.
        calendar.setTimeInMillis(problemItem.lastModified);
        this.mTimeView.setText(new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime()));
    }
}
