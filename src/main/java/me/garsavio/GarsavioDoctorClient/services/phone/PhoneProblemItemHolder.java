/*
 * Renders one PhoneProblem as a list row. The row shows the user name, an optional bracketed
 * source label, the creation time, a time line prefixed with call or appointment wording, and the
 * status message colored by status code. Every item uses the same row layout.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class PhoneProblemItemHolder extends G7ViewHolder<PhoneProblem> {

    @ViewBinding(id = R.id.problem_item_tv_name)
    TextView mNameView;

    @ViewBinding(id = R.id.problem_item_tv_status_up)
    TextView mTimeView;

    @ViewBinding(id = R.id.problem_item_tv_status_down)
    TextView mStatusView;

    @ViewBinding(id = R.id.problem_item_tv_content)
    TextView mContentView;

    @ViewBinding(id = R.id.problem_item_tv_outpatient_label)
    TextView mOutpatientLabel;

    @Override
    public int getViewLayout(PhoneProblem problem) {
        return R.layout.layout_problem_item;
    }

    @Override
    protected void setData(Context context, PhoneProblem problem) {

        mNameView.setText(problem.mUsername);

        // A null or empty source hides the label, so a reused row never keeps an earlier item's
        // label.
        if (!TextUtils.isEmpty(problem.mSourceMsg)) {
            this.mOutpatientLabel.setVisibility(View.VISIBLE);
            mOutpatientLabel.setText("["+problem.mSourceMsg+"]");
        } else {
            this.mOutpatientLabel.setVisibility(View.GONE);
        }
        // With an empty createTime the view is not touched and keeps whatever it last showed.
        if (!TextUtils.isEmpty(problem.createTime)) {
            mTimeView.setText(problem.createTime);
        }
        String timeMsg = "";
        // Status 4 takes the call-time prefix and all other statuses take the appointment prefix;
        // for example, status 4 with mTime "10:00" gives the call_time string followed by "10:00".
        if (4 == problem.mProblemStatus) {
            timeMsg += context.getString(R.string.call_time);
        } else {
            timeMsg += context.getString(R.string.appoint_time);
        }
        timeMsg += problem.mTime;
        mContentView.setText(timeMsg);
        mStatusView.setText(problem.mStatusMsg);
        // Codes 1, 2, 3 and 6 share gray and 4 is green. Any other code, such as 0 or 5, falls
        // through to yellow.
        switch (problem.mProblemStatus) {
            case 1:
            case 2:
            case 3:
            case 6:
                mStatusView.setTextColor(context.getResources().getColor(R.color.gray_a4));
                break;
            case 4:
                mStatusView.setTextColor(context.getResources().getColor(R.color.text_bg_green));
                break;
            default:
                mStatusView.setTextColor(context.getResources().getColor(R.color.light_yellow));
                break;
        }
    }
}
