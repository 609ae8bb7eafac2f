/*
 * Extends the reviewing-problem list adapter with a badge on each row. The parent's getItemView
 * inflates and binds the row using the three overridden hooks: the cell layout, the root id that
 * marks a reusable view, and the holder class to instantiate. This class then only toggles the
 * badge on the bound holder.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ReviewRepliedProblemListAdapter extends ReviewingProblemListAdapter {

    public ReviewRepliedProblemListAdapter(Context context) {
        super(context);
    }

    /**
     * Adds the badge view to the parent's bound fields; the parent's reflective newInstance call
     * uses the explicit public no-argument constructor.
     */
    public static class ReviewRepliedProblemViewHolder extends ReviewingProblemListAdapter.ReviewingProblemViewHolder {
        @ViewBinding(idStr = "review_replied_problem_imageview_badge")
        public View mBadge;

        public ReviewRepliedProblemViewHolder() {
        }
    }

    @Override
    public View getItemView(ReviewingProblem item, View convertView, ViewGroup parent) {
        View view = super.getItemView(item, convertView, parent);
        // The instanceof check skips the badge step for views that carry no holder of this type,
        // such as an empty view inflated for a null item.
        if (view != null && view.getTag() != null
                && view.getTag() instanceof ReviewRepliedProblemViewHolder) {
            ReviewRepliedProblemViewHolder holder = (ReviewRepliedProblemViewHolder) view
                    .getTag();
            // The cast requires every non-null item to be a ReviewRepliedProblem; the owning
            // fragment names that class in getObjectClazz.
            ReviewRepliedProblem problem = (ReviewRepliedProblem) item;

            holder.mBadge.setVisibility(problem.isNewComment() ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    @Override
    protected Class<?> getViewHolderClass() {
        return ReviewRepliedProblemViewHolder.class;
    }

    @Override
    protected int getLayoutCellId() {
        return R.layout.cell_review_replied_problem;
    }

    /**
     * The root of cell_review_replied_problem must carry this id, or the parent never reuses
     * convertView and inflates a new row on every call.
     */
    @Override
    protected int getLayoutId() {
        return R.id.review_replied_problem;
    }
}
