/*
 * Builds the rows of a problem list from ProblemItem data, with an optional extra first row that
 * advertises another problem type through an icon, a name and a click action. getView checks
 * whether a position is that header row. Every other position is shifted back by one and handed to
 * the parent adapter. getItemView picks one of two row layouts from the type set through setType.
 * It reuses a recycled view only when that view's id matches the chosen layout, and fills the row
 * through a holder bound by ViewBinder.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class MyProblemListAdapter extends LoadMoreGroupedAdapter<ProblemItem> {

    /**
     * When non-null, the list gets one extra header row at position 0. When null, there is none.
     */
    private ProblemTypeItem mProblemTypeItem = null;

    public void setProblemTypeItem(ProblemTypeItem value) {
        this.mProblemTypeItem = value;
    }

    /**
     * List type chosen by the fragment. Types 6 to 8 select the assessed-problem layout.
     */
    private int type = 0;
    
    public void setType(int type)
    {
        this.type = type;
    }

    public MyProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Adds one position for the header row. For example, 20 problems plus a header gives 21
        // positions, and getView maps positions 1..20 back to items 0..19.
        return items.getCount() + (mProblemTypeItem == null ? 0 : 1);
    }

    @Override
    public View getItemView(ProblemItem data, View convertView, ViewGroup parent) {
        // A null item gets a plain empty_view with no holder.
        if (data == null) {

            convertView = inflater.inflate(R.layout.empty_view, parent, false);

        } else {

            int id;
            // Types 6, 7 and 8 use cell_assessed_problem. Any other type, including the default 0,
            // uses cell_problem_list_old.
            if(type > 5 && type < 9) {
                id = R.id.q_section_assessed;
            } else {
                id = R.id.q_section;
            }
            // A recycled view is reused only when its id equals the chosen section id. Any other
            // view, such as the header row or an empty view, is replaced by a fresh inflation with
            // a new holder.
            if (convertView == null || convertView.getId() != id) {
                if (id == R.id.q_section) {
                    convertView = inflater.inflate(R.layout.cell_problem_list_old,parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.cell_assessed_problem,parent, false);
                }
                ProblemViewHolder holder = new ProblemViewHolder();
                ViewBinder.bindView(convertView, holder);
                convertView.setTag(holder);
            }

            ProblemViewHolder holder = (ProblemViewHolder) convertView.getTag();

            holder.name.setText(data.getUsername());

            holder.time.setText(data.getTime());

            holder.detail.setText(data.getProblemTitle());
            holder.name.setTag(data);

            holder.name.setOnClickListener(new ProblemNameClickListener(this));

            // A positive price shows as whole yuan (for example, 30 gives "30元"), with " | 特约问题"
            // appended when askedToDoc() is true. A price of 0 or below shows the fixed 积分问题
            // label.
            if (data.getPrice() > 0) {
                holder.price.setText(String.format("%d元", data.getPrice()) + (data.askedToDoc() ? " | 特约问题" : ""));
            } else {
                holder.price.setText("积分问题");
            }

            // TextUtils.isEmpty treats null and "" alike. Each optional line is therefore hidden
            // when its source is missing, so a recycled row never keeps the previous item's
            // referral or assessment text.
            holder.referral.setVisibility(TextUtils.isEmpty(data.getPreProblemId()) ? View.GONE : View.VISIBLE);
            holder.answerAssess.setVisibility(TextUtils.isEmpty(data.getAssessLevel()) ? View.GONE : View.VISIBLE);
            holder.effectAssess.setVisibility(TextUtils.isEmpty(data.getRessessAttitude()) ? View.GONE : View.VISIBLE);
            holder.answerAssess.setText(TextUtils.isEmpty(data.getAssessLevel()) ? "" : "问答评价：" + data.getAssessLevel());
            holder.effectAssess.setText(TextUtils.isEmpty(data.getRessessAttitude()) ? "" : "效果评价：" + data.getRessessAttitude());

            convertView.setOnClickListener(new ProblemItemClickListener(this));
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // Position 0 is the header row only while mProblemTypeItem is set. Otherwise every
        // position is a data row.
        if (mProblemTypeItem != null && position == 0) {

            // The header is reused only when the recycled view carries the
            // question_list_custom_btn id. Otherwise it is inflated and bound again.
            if (convertView == null || convertView.getId() != R.id.question_list_custom_btn) {
                convertView = inflater.inflate(R.layout.question_list_custom_btn_field, parent, false);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.empty_view, parent, false);
                    return convertView;
                }
                CustomButtonHolder holder = new CustomButtonHolder();
                ViewBinder.bindView(convertView, holder);
                convertView.setTag(holder);
            }

            CustomButtonHolder holder = (CustomButtonHolder) convertView.getTag();

            holder.logo.setImageResource(mProblemTypeItem.mIcon);
            holder.title.setText(mProblemTypeItem.mName);

            holder.button.setOnClickListener(mProblemTypeItem.mListener);
            view = convertView;

        } else {
            // Subtracting one lets the parent see data positions starting at 0. For example, with
            // a header, position 3 becomes item 2.
            view = super.getView(position - (mProblemTypeItem != null ? 1 : 0), convertView, parent);
        }

        return view;
    }

    /**
     * Data for the header row: mIcon is a drawable resource id, mName is the title text, and
     * mListener is the click handler built from the given type and context.
     */
    public static final class ProblemTypeItem {

        public String mName;
        public int mIcon;
        public View.OnClickListener mListener;

        public ProblemTypeItem(int icon, String name, int type, Context context) {

            this.mName = name;
            this.mIcon = icon;

            mListener = new TypeItemClickListener(this, context, type);
        }
    }

    private static final class ProblemViewHolder {

        @ViewBinding(id = R.id.problemlist_textview_name)
        public TextView name;

        @ViewBinding(id = R.id.problemlist_textview_time)
        public TextView time;

        @ViewBinding(id = R.id.problemlist_textview_price)
        public TextView price;

        @ViewBinding(id = R.id.problemlist_textview_detail)
        public TextView detail;

        @ViewBinding(id = R.id.problemlist_textview_answer_assess)
        public TextView answerAssess;

        @ViewBinding(id = R.id.problemlist_textview_effect_assess)
        public TextView effectAssess;

        @ViewBinding(id = R.id.problemlist_textview_referral)
        public TextView referral;
    }

    private static final class CustomButtonHolder {

        @ViewBinding(id = R.id.fir_logo)
        public ImageView logo;

        @ViewBinding(id = R.id.fir_title)
        public TextView title;

        @ViewBinding(id = R.id.fir_btn)
        public View button;
    }
};
