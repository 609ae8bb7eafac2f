/*
 * Renders problems under review and serves as a template for ReviewRepliedProblemListAdapter.
 * getItemView inflates getLayoutCellId and treats a convertView as reusable only when its id
 * equals getLayoutId. It creates the holder reflectively from getViewHolderClass, so a subclass
 * changes layout and holder by overriding those three methods and can add its own binding after
 * calling super. A null item yields an empty_view.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class ReviewingProblemListAdapter extends LoadMoreGroupedAdapter<ReviewingProblem> {

    protected static class ReviewingProblemViewHolder {
        @ViewBinding(idStr = "ask")
        public TextView mAskLabel;//question
        @ViewBinding(idStr = "answer")
        public TextView mContentLabel;//content
        @ViewBinding(idStr = "time")
        public TextView mTimeLabel;//time
    }

    public ReviewingProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(ReviewingProblem item, View convertView, ViewGroup parent) {
        if (null == item) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            // A recycled row is reused only when its root id matches getLayoutId; any other view
            // is replaced with a freshly inflated cell.
            boolean isValidConvertView = convertView != null
                    && convertView.getId() == getLayoutId();

            if (!isValidConvertView) {
                convertView = inflater.inflate(this.getLayoutCellId(), parent, false);
                if (convertView != null) {
                    try {
                        // newInstance needs a no-argument constructor accessible from here. The
                        // class returned by getViewHolderClass must be ReviewingProblemViewHolder
                        // or a subclass, or the cast fails.
                        ReviewingProblemViewHolder holder = (ReviewingProblemViewHolder) getViewHolderClass()
                                .newInstance();
                        ViewBinder.bindView(convertView, holder);
                        convertView.setTag(holder);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                } else {
                    convertView = inflater.inflate(R.layout.empty_view, parent, false);
                    return convertView;
                }
            }

            ReviewingProblemViewHolder holder = (ReviewingProblemViewHolder) convertView.getTag();
            holder.mAskLabel.setText(item.getProblemTitle());
            holder.mContentLabel.setText(item.getProblemAnswer());
            // Time and hospital share one label, separated by two spaces: time 09:00 and hospital
            // H give "09:00  H".
            holder.mTimeLabel.setText(item.getTime() + "  " + item.getHospital());
        }

        return convertView;
    }

    protected Class<?> getViewHolderClass() {
        return ReviewingProblemViewHolder.class;
    }

    /**
     * Cell layout inflated for new rows; its root must carry the id returned by getLayoutId, or
     * rows are never reused.
     */
    protected int getLayoutCellId() {
        return R.layout.cell_reviewing_problem;
    }

    protected int getLayoutId() {
        return R.id.reviewing_problem;
    }
}
