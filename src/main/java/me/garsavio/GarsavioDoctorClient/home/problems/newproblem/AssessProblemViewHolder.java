/*
 * Extends the tagged problem row with a third line that shows two assessment texts, the answer
 * assessment level and the attitude text. Each text is prefixed with a label from a string
 * resource, and the line shows only if at least one text exists.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.problems.model.ProblemItem;
import me.garsavio.g7anno.annotation.ViewBinding;

public class AssessProblemViewHolder extends TagProblemViewHolder {

    @ViewBinding(id = R.id.cell_base_problem_list_line3)
    public View mAnswerAndEffectLayout;

    @ViewBinding(id = R.id.cell_problem_tv_answer_assess)
    public TextView mAnswerAssessView;

    @ViewBinding(id = R.id.cell_problem_tv_effect_assess)
    public TextView mEffectAssessView;

    @Override
    protected void setData(Context context, ProblemItem item) {
        super.setData(context, item);
        // When both values are empty, the whole third line is hidden and the two text views keep
        // their previous state. When only one value is empty, the line shows and showAssessText
        // hides just that view.
        if (TextUtils.isEmpty(item.mAssessLevel) && TextUtils.isEmpty(item.mRessessAttitude)) {
            mAnswerAndEffectLayout.setVisibility(View.GONE);
        } else {
            mAnswerAndEffectLayout.setVisibility(View.VISIBLE);
            this.showAssessText(context, mAnswerAssessView, item.mAssessLevel);
            this.showAssessText(context, mEffectAssessView, item.mRessessAttitude);
        }
    }

    private void showAssessText(Context context, TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // The prefix is chosen by comparing the view against the two bound fields. A view
            // other than these two is made visible but gets no text.
            if (mAnswerAssessView.equals(view)) {
                view.setText(context.getString(R.string.my_datum_my_assess_level) + text);
            } else if (mEffectAssessView.equals(view)) {
                view.setText(context.getString(R.string.my_datum_my_assess_attitude) + text);
            }
        }

    }
}
