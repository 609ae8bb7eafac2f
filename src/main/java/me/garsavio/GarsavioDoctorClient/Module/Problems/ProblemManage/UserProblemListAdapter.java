/*
 * Builds each row of the user problem list from a ProblemItem: title, username, time, a referral
 * marker, a status label and a price line. Rows are recycled through a ViewHolder that ViewBinder
 * fills once per inflated cell and that is kept in the view's tag. Null items get an empty
 * placeholder view instead.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class UserProblemListAdapter extends LoadMoreGroupedAdapter<ProblemItem> {
    public UserProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(ProblemItem problemItem, View convertView, ViewGroup parent) {
        if (problemItem == null) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            // A recycled view is reused only if its id is R.id.q_section. Anything else, such as
            // the empty placeholder, is replaced by a fresh cell so that the tag read below holds
            // a ViewHolder.
            if (convertView == null || convertView.getId() != R.id.q_section) {
                convertView = inflater.inflate(R.layout.cell_problem_list_old, parent, false);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.empty_view, parent, false);
                    return convertView;
                }
                ViewHolder holder = new ViewHolder();
                ViewBinder.bindView(convertView, holder);
                convertView.setTag(holder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.textDetail.setText(problemItem.getProblemTitle());
            viewHolder.textName.setText(problemItem.getUsername());
            viewHolder.textTime.setText(problemItem.getTime());

            // The referral marker shows only when the item has a non-empty previous problem id.
            viewHolder.textReferral.setVisibility(TextUtils.isEmpty(problemItem.getPreProblemId()) ? View.GONE : View.VISIBLE);

            viewHolder.textState.setVisibility(View.VISIBLE);
            // Status codes map to labels: 0 new, 1 assigned, 2 and 8 assessed, 3 answered, 4
            // closed, 5 viewed.
            if (problemItem.getProblemStatus() == 3) {
                viewHolder.textState.setText(R.string.status_answered);
            } else if (problemItem.getProblemStatus() == 2
                    || problemItem.getProblemStatus() == 8) {
                viewHolder.textState.setText(R.string.status_assessed);
            } else if (problemItem.getProblemStatus() == 1) {
                viewHolder.textState.setText(R.string.status_assigned);
            } else if (problemItem.getProblemStatus() == 4) {
                viewHolder.textState.setText(R.string.status_closed);
            } else if (problemItem.getProblemStatus() == 0) {
                viewHolder.textState.setText(R.string.status_new);
            } else if (problemItem.getProblemStatus() == 5) {
                viewHolder.textState.setText(R.string.status_viewed);
            }

            // Paid items show the price followed by "元", plus " | 特约问题" when askedToDoc() is true;
            // a price of 0 or less shows "积分问题". For example, price 30 with askedToDoc() true
            // gives "30元 | 特约问题".
            StringBuilder priceBuilder = new StringBuilder();
            if (problemItem.getPrice() > 0) {
                priceBuilder.append(problemItem.getPrice()).append("元");
                if (problemItem.askedToDoc()) {
                    priceBuilder.append(" | ").append("特约问题");
                }
            } else {
                priceBuilder.append("积分问题");
            }
            viewHolder.textPrice.setText(priceBuilder.toString());
        }
        return convertView;
    }

    /**
     * Its fields are filled by ViewBinder from the idStr of each annotation.
     */
    private static final class ViewHolder {

        @ViewBinding(idStr = "problemlist_textview_name")
        public TextView textName;

        @ViewBinding(idStr = "problemlist_textview_referral")
        public TextView textReferral;

        @ViewBinding(idStr = "problemlist_textview_detail")
        public TextView textDetail;

        @ViewBinding(idStr = "problemlist_textview_time")
        public TextView textTime;

        @ViewBinding(idStr = "problemlist_textview_state_text")
        public TextView textState;

        @ViewBinding(idStr = "problemlist_textview_price")
        public TextView textPrice;
    }
}
