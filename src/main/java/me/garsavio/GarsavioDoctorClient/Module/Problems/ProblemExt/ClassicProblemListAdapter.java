/*
 * Renders each ProblemItem as a row showing its title and its tags written as hashtags, reusing
 * recycled rows through a holder stored in the view tag; a null item renders as a freshly inflated
 * empty-view row.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemExt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class ClassicProblemListAdapter
        extends LoadMoreGroupedAdapter<ProblemItem> {

    public ClassicProblemListAdapter(Context context) {
        super(context);
    }

    private static final class ViewHolder {
        @ViewBinding(idStr = "content")
        public TextView contentView;

        @ViewBinding(idStr = "tag")
        public TextView tagView;
    }


    @Override
    public View getItemView(ProblemItem item, View convertView, ViewGroup parent) {

        View retView = convertView;
        if (item == null) {
            retView = inflater.inflate(R.layout.empty_view, parent, false);

        } else {
            // A recycled view is reused only if its id is classic_question; an empty-view row or
            // any other view is replaced by a fresh cell with a newly bound holder.
            if (retView == null || retView.getId() != R.id.classic_question) {
                retView = inflater.inflate(R.layout.cell_classic_problem, parent, false);

                ViewHolder holder = new ViewHolder();
                ViewBinder.bindView(retView, holder);
                retView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) retView.getTag();
            holder.contentView.setText(item.getProblemTitle());

            String tag = item.getTags();
            // Tags arrive joined by "||", so "fever||cough" becomes "#fever #cough"; an empty
            // string stays empty, with no lone "#".
            if (tag.length() > 0) {
                tag = "#" + tag.replace("||", " #");
            }

            holder.tagView.setText(tag);
        }
        return retView;
    }
}
