/*
 * Row holder for a problem in a user's history. Every problem uses the same cell layout, and
 * setData fills the name, creation time and title, plus a label that uses the price to tell paid
 * problems from point problems.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.userproblems;

import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemDetail;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class UserProblemViewHolder extends G7ViewHolder<ProblemDetail> {

    @ViewBinding(id = R.id.user_problem_tv_content)
    public TextView contentView;

    @ViewBinding(id = R.id.user_problem_tv_name)
    public TextView nameView;

    @ViewBinding(id = R.id.user_problem_tv_time)
    public TextView timeView;

    @ViewBinding(id = R.id.user_problem_tv_type)
    public TextView typeView;

    @Override
    public int getViewLayout(ProblemDetail problem) {
        return R.layout.cell_user_problem;
    }

    @Override
    protected void setData(Context ctx, ProblemDetail problem) {
        this.nameView.setText(problem.getUsername());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The millisecond timestamp is formatted in the device's default time zone; in UTC, 0
        // becomes 1970-01-01 00:00.
        this.timeView.setText(sdf.format(new Date(problem.getCreatedTimeMS())));
        this.contentView.setText(problem.getProblemTitle());
        // Only a positive price gets the paid label; a price of zero or below shows the points
        // label.
        if (problem.getPrice() > 0) {
            this.typeView.setText("[付费问题]");
        } else {
            this.typeView.setText("[积分问题]");
        }
    }
}
