/*
 * Renders a ProblemItem into the old problem row layout. inflateView inflates the single layout,
 * fills the annotated fields through ViewBinder, and stores the holder in the view's tag_first
 * slot so it can be found from the view again. setData then writes the item's user name, time and
 * title, and shows the status label only for status 1.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Utils.ViewBinder;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * One row of the old problem lists: asker, time, question and an "unreplied" mark for status 1.
 * Bound at run time (no $$Processor).
 */
public class ProblemViewHolder extends G7ViewHolder<ProblemItem> {

    @ViewBinding(id = R.id.problem_item_tv_name)
    TextView mNameView;

    @ViewBinding(id = R.id.problem_item_tv_status_up)
    TextView mTimeView;

    @ViewBinding(id = R.id.problem_item_tv_content)
    TextView mContentView;

    @ViewBinding(id = R.id.problem_item_tv_status_down)
    TextView mStatusView;

    @Override
    public int getViewLayout(ProblemItem item) {
        // Every item gets the same layout; the item argument does not change the choice.
        return R.layout.layout_problem_item;
    }

    @Override
    public View inflateView(Context context, ProblemItem item, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params, and the caller adds the
        // view.
        View view = LayoutInflater.from(context).inflate(getViewLayout(item), parent, false);
        // Binding has to happen before setData, which writes into these fields.
        ViewBinder.bindView(view, this);
        // The holder is stored under R.id.tag_first rather than the plain tag, which leaves
        // setTag(Object) free for other uses.
        view.setTag(R.id.tag_first, this);
        return view;
    }

    @Override
    protected void setData(Context context, ProblemItem item) {
        mNameView.setText(item.getUsername());
        mTimeView.setText(item.getTime());
        mContentView.setText(item.getProblemTitle());
        // Any other status hides the label with GONE, so it takes no space in the row.
        mStatusView.setVisibility(item.getProblemStatus() == 1 ? View.VISIBLE : View.GONE);
        // The text is written on every bind, whether or not the label is visible.
        mStatusView.setText("未回复");
    }
}
