/*
 * Renders each peer review as a row showing the reviewer name, the review kind, an optional
 * comment, an optional problem title and the time. Rows are inflated from cell_reviewed_problem
 * and reused only when convertView's id is reviewed_problem. A freshly inflated row gets a new
 * holder, bound by ViewBinder and stored as the view tag, which later calls read back. A null item
 * yields an empty_view.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class ReviewedProblemListAdapter extends LoadMoreGroupedAdapter<ReviewingProblem> {

    /**
     * ViewBinder fills each field from the resource id named in its annotation; the holder is
     * created directly, so no reflection is involved.
     */
    private static final class ReviewedProblemViewHolder {
        @ViewBinding(idStr = "doctor_name")
        public TextView doctorName;

        @ViewBinding(idStr = "review_type")
        public TextView reviewType;

        @ViewBinding(idStr = "comment")
        public TextView comment;

        @ViewBinding(idStr = "ask")
        public TextView ask;

        @ViewBinding(idStr = "time")
        public TextView time;
    }

    public ReviewedProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(ReviewingProblem item, View convertView, ViewGroup parent) {

        if (item == null) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            // Views that fail this id check are replaced with a fresh cell that gets a holder tag,
            // so the getTag cast below only meets views built here.
            boolean isValidConvertView = convertView != null && convertView.getId() == R.id.reviewed_problem;
            if (!isValidConvertView) {
                convertView = inflater.inflate(R.layout.cell_reviewed_problem, parent, false);
                if (convertView != null) {
                    ReviewedProblemViewHolder holder = new ReviewedProblemViewHolder();
                    ViewBinder.bindView(convertView, holder);
                    convertView.setTag(holder);
                } else {
                    // If inflation yields null, the row falls back to empty_view and returns
                    // early, skipping all holder code.
                    convertView = inflater.inflate(R.layout.empty_view, parent, false);
                    return convertView;
                }
            }

            ReviewedProblemViewHolder holder = (ReviewedProblemViewHolder) convertView.getTag();

            holder.doctorName.setText(item.getReviewerName());

            // Type 1 gets the label saying the doctor gave a comment; every other type value gets
            // the label saying the doctor agreed with your reply.
            String reviewTypeStr = (item.getType() == 1) ? "医生给出点评：" : "医生赞同您对该问题的回复：";
            holder.reviewType.setText(reviewTypeStr);

            holder.comment.setText(item.getReviewContent());
            // TextUtils.isEmpty treats null and zero-length text alike, so missing review content
            // hides the comment line.
            holder.comment.setVisibility(TextUtils.isEmpty(item.getReviewContent())?View.GONE:View.VISIBLE);

            holder.ask.setVisibility(TextUtils.isEmpty(item.getProblemTitle())?View.GONE:View.VISIBLE);
            holder.ask.setText(item.getProblemTitle());

            holder.time.setText(item.getTime());

            // The background follows the same title check as the ask line: rows without a problem
            // title use the normal cell background, and rows with one use
            // question_section_cell_bg.
            if (TextUtils.isEmpty(item.getProblemTitle())) {
                convertView.setBackgroundResource(R.drawable.question_section_cell_bg_normal);
            } else {
                convertView.setBackgroundResource(R.drawable.question_section_cell_bg);
            }
        }

        return convertView;
    }
}
