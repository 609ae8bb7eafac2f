/*
 * Renders the grouped rows of the score and income lists. Each ScoreItem or IncomeItem becomes a
 * score or income cell, and each group key becomes a four-column header. Cells are recycled
 * through a ViewHolder kept in the view tag. A null item or an empty key renders as an empty
 * placeholder view.
 */
package me.garsavio.GarsavioDoctorClient.Module.ScoreIncome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.support.utils.score.ScoreManager;

public class ScoreIncomeDetailListAdapter extends LoadMoreGroupedAdapter<ScoreManager.DetailItem> {

    public ScoreIncomeDetailListAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getItemView(ScoreManager.DetailItem item, View convertView, ViewGroup parent) {

        // A null item gets a placeholder view with no holder.
        if (item == null) {
            convertView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            // A recycled view is reused only if its id is one of the two cell ids; anything else,
            // such as a placeholder, is inflated anew.
            if (convertView == null || (convertView.getId() != R.id.score_cell &&
                                        convertView.getId() != R.id.income_cell)) {
                ViewHolder viewHolder = new ViewHolder();
                if (item instanceof ScoreManager.ScoreItem) {
                    convertView = inflater.inflate(R.layout.score_detail_list_cell, parent, false);
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.empty_view, parent, false);
                        return convertView;
                    } else {
                        viewHolder.typeView = (TextView) convertView.findViewById(R.id.score_type);
                        viewHolder.valueView = (TextView) convertView.findViewById(R.id.score);
                        viewHolder.detailView = (TextView) convertView.findViewById(R.id.detail);
                    }
                } else {
                    convertView = inflater.inflate(R.layout.income_detail_list_cell, parent, false);
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.empty_view, parent, false);
                        return convertView;
                    } else {
                        // The income cell maps its views differently from the score cell: name
                        // goes to detail, info to assessment, price to price and income to
                        // payment.
                        viewHolder.valueView = (TextView) convertView.findViewById(R.id.assessment);
                        viewHolder.detailView = (TextView) convertView.findViewById(R.id.price);
                        viewHolder.paymentView = (TextView) convertView.findViewById(R.id.payment);
                        viewHolder.typeView = (TextView) convertView.findViewById(R.id.detail);
                    }
                }

                // Storing the holder lets later recycling skip the findViewById calls.
                convertView.setTag(viewHolder);
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (item instanceof ScoreManager.ScoreItem) {
                ScoreManager.ScoreItem scoreItem = (ScoreManager.ScoreItem) item;

                viewHolder.typeView.setText(scoreItem.mScoreName);
                viewHolder.valueView.setText(String.format("%d分", scoreItem.mScore));
                viewHolder.detailView.setText(scoreItem.mScoreReason);
            } else if (item instanceof ScoreManager.IncomeItem) {
                ScoreManager.IncomeItem incomeItem = (ScoreManager.IncomeItem) item;

                viewHolder.typeView.setText(incomeItem.mIncomeName);
                viewHolder.valueView.setText(incomeItem.mIncomeInfo);
                viewHolder.detailView.setText(incomeItem.mIncomePrice);
                viewHolder.paymentView.setText(incomeItem.mIncomeIncome);

                // Only income rows of type 11, 4 or 12, or rows with a non-empty problem id, are
                // enabled; all other income rows are disabled.
                convertView.setEnabled(incomeItem.mScoreIncomeType == 11 ||
                        incomeItem.mScoreIncomeType == 4 ||
                        TextUtils.isEmpty(incomeItem.mProblemId) == false ||
                        incomeItem.mScoreIncomeType == 12);
            }
        }
        return convertView;
    }

    @Override
    protected View getTitleView(String key, View convertView, ViewGroup parent) {

        View resultView = null;
        // The score list uses an empty key, so it gets a placeholder instead of a header.
        if (TextUtils.isEmpty(key)) {
            resultView = inflater.inflate(R.layout.empty_view, parent, false);
        } else {
            if (convertView == null || convertView.getId() != R.id.title) {
                convertView = inflater.inflate(R.layout.income_detail_list_title, parent, false);
            }

            // split drops only trailing empty parts, so "奖励##金额#结算" yields four entries with an
            // empty second title. Each key needs at least four parts to fill all four columns.
            String[] titles = key.split("#");
            if (convertView == null) {
                resultView = inflater.inflate(R.layout.empty_view, parent, false);
            } else {
                ((TextView) convertView.findViewById(R.id.first)).setText(titles[0]);
                ((TextView) convertView.findViewById(R.id.second)).setText(titles[1]);
                ((TextView) convertView.findViewById(R.id.third)).setText(titles[2]);
                ((TextView) convertView.findViewById(R.id.fouth)).setText(titles[3]);
                resultView = convertView;
            }
        }

        return resultView;
    }

    /**
     * paymentView is filled only for income cells.
     */
    private static final class ViewHolder {
        public TextView typeView;
        public TextView valueView;
        public TextView detailView;
        public TextView paymentView;
    }
}
