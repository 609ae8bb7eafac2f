/*
 * Renders each Review as a row whose text is the review's HTML content, styled with local CSS
 * through SpannableHelper. Rows are reused through a holder kept in the view tag, and a null item
 * gives an empty-view row.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.GroupedAdapter;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.Review;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.utils.SpannableHelper;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class ProblemReviewAdapter extends GroupedAdapter<Review> {

    public ProblemReviewAdapter(Context context) {
        super(context);
    }

    public static final class ViewHolder {
        @ViewBinding(idStr = "problemdetail_review_reply_textview_content")
        public TextView mContent;
    }

    @Override
    public View getItemView(Review item, View convertView, ViewGroup parent) {
        View retView = convertView;

        if (item == null) {
            retView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            // Only a view whose id is problemdetail_review_reply_cell is recycled; any other view
            // is replaced by a newly inflated cell with a freshly bound holder.
            if (retView == null || retView.getId() != R.id.problemdetail_review_reply_cell) {
                retView = inflater.inflate(R.layout.cell_problem_detail_review, parent, false);
                ViewHolder holder = new ViewHolder();
                ViewBinder.bindView(retView, holder);
                retView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) retView.getTag();

            // Leading and trailing whitespace is trimmed before the HTML is parsed; the context
            // comes from the adapter's mContext through get().
            String html = item.getReviewContent().trim();
            holder.mContent.setText(SpannableHelper.fromHtmlWithLocalCSS(mContext.get(), html));
        }


        return retView;
    }
}
