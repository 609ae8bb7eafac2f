/*
 * Renders a sectioned, paged list of ScoreManager.DetailItem rows, where score items and income
 * items use different cell layouts. getItemView picks or reuses a cell by item type, caches the
 * cell's TextViews in an ItemViewHolder kept as the view tag, and then fills them from the item.
 * getTitleView fills a four-column section header from one title string. Null items, empty titles
 * and a null inflation result all fall back to the empty_view layout.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.adapter.PagingSectionAdapter;
import me.garsavio.support.utils.score.ScoreManager;

public class ScoreIncomeListAdapter extends PagingSectionAdapter<ScoreManager.DetailItem>
{
    
    public ScoreIncomeListAdapter(Context context)
    {
        super(context);
    }
    
    @Override
    public View getItemView(ScoreManager.DetailItem item, View convertView, ViewGroup parent)
    {
        View view;
        // A null item gets a freshly inflated empty_view every time and never reuses convertView.
        if(item == null) {
            view = this.inflater.inflate(R.layout.empty_view, parent, false);
        }
        else {
            // A recycled view is reused only if its id is the cell that matches the item type. Anything else
            // gets a fresh layout and a new holder.
            if(convertView != null && convertView.getId() == ((item instanceof ScoreManager.ScoreItem) ? R.id.score_cell : R.id.income_cell)) {
                view = convertView;
            }
            else {
                // Both layouts fill nameView, valueView and detailView, each from different ids.
                // Only the income cell sets paymentView, which stays null in score-cell holders.
                ItemViewHolder itemViewHolder = new ItemViewHolder();
                if(item instanceof ScoreManager.ScoreItem) {
                    view = this.inflater.inflate(R.layout.score_detail_list_cell, parent, false);
                    // If inflation returns null, an empty_view is returned at once and no holder
                    // is attached.
                    if(view == null) {
                        return this.inflater.inflate(R.layout.empty_view, parent, false);
                    }
                    else {
                        itemViewHolder.nameView = (TextView)view.findViewById(R.id.score_type);
                        itemViewHolder.valueView = (TextView)view.findViewById(R.id.score);
                        itemViewHolder.detailView = (TextView)view.findViewById(R.id.detail);
                    }
                }
                else {
                    view = this.inflater.inflate(R.layout.income_detail_list_cell, parent, false);
                    if(view == null) {
                        return this.inflater.inflate(R.layout.empty_view, parent, false);
                    }
                    else {
                        itemViewHolder.valueView = (TextView)view.findViewById(R.id.assessment);
                        itemViewHolder.detailView = (TextView)view.findViewById(R.id.price);
                        itemViewHolder.paymentView = (TextView)view.findViewById(R.id.payment);
                        itemViewHolder.nameView = (TextView)view.findViewById(R.id.detail);
                    }
                }
                // The holder rides on the view tag, so a recycled convertView skips the
                // findViewById lookups.
                view.setTag(itemViewHolder);
            }
            // Read back from the tag on both the reuse and the fresh path, so a reused convertView
            // relies on a holder set by an earlier call here.
            ItemViewHolder itemViewHolder = (ItemViewHolder)view.getTag();
            // Items that are neither ScoreItem nor IncomeItem are laid out as income cells but
            // left without text.
            if(!(item instanceof ScoreManager.ScoreItem)) {
                if((item instanceof ScoreManager.IncomeItem)) {
                    ScoreManager.IncomeItem incomeItem = (ScoreManager.IncomeItem)item;
                    // The income fields land on these ids: the name goes to detail, the info to
                    // assessment, the price to price, and the income to payment.
                    itemViewHolder.nameView.setText(incomeItem.mIncomeName);
                    itemViewHolder.valueView.setText(incomeItem.mIncomeInfo);
                    itemViewHolder.detailView.setText(incomeItem.mIncomePrice);
                    itemViewHolder.paymentView.setText(incomeItem.mIncomeIncome);
                    // The row is enabled only for types 11, 4 or 12, or when it has a non-empty
                    // problem id. For example, type 4 with no problem id is enabled, while type 5
                    // with no problem id is disabled. Score rows never change their enabled state
                    // here, and they are reused only as score cells.
                    view.setEnabled(incomeItem.mScoreIncomeType == 11 || incomeItem.mScoreIncomeType == 4 || !TextUtils.isEmpty(incomeItem.mProblemId) || incomeItem.mScoreIncomeType == 12);
                }
            }
            else {
                ScoreManager.ScoreItem scoreItem = (ScoreManager.ScoreItem)item;
                itemViewHolder.nameView.setText(((ScoreManager.ScoreItem)item).mScoreName);
                // mScore is boxed and formatted with %d followed by a fixed suffix, so a score of
                // 15 shows as 15 followed by that suffix.
                itemViewHolder.valueView.setText(String.format("%d\u5206", Integer.valueOf(scoreItem.mScore)));
                itemViewHolder.detailView.setText(scoreItem.mScoreReason);
            }
        }
        return view;
    }
    
    @Override
    protected View getTitleView(String title, View convertView, ViewGroup parent)
    {
        View view;
        // TextUtils.isEmpty covers both null and "", and either case gives a fresh empty_view.
        if(TextUtils.isEmpty(title)) {
            view = this.inflater.inflate(R.layout.empty_view, parent, false);
        }
        else {
            // Only a view whose id is R.id.title is reused. Anything else, such as an item cell,
            // is replaced by a freshly inflated income_detail_list_title.
            if(convertView == null || convertView.getId() != R.id.title) {
                convertView = this.inflater.inflate(R.layout.income_detail_list_title, parent, false);
            }
            // title columns are joined with '#'
            String[] parts = title.split("#");
            // The first four '#' fields fill first, second, third and forth, so "A#B#C#D" shows A,
            // B, C and D, and fields after the fourth are ignored. A null inflation result falls
            // back to empty_view.
            if(convertView == null) {
                view = this.inflater.inflate(R.layout.empty_view, parent, false);
            }
            else {
                ((TextView)convertView.findViewById(R.id.first)).setText(parts[0]);
                ((TextView)convertView.findViewById(R.id.second)).setText(parts[1]);
                ((TextView)convertView.findViewById(R.id.third)).setText(parts[2]);
                ((TextView)convertView.findViewById(R.id.forth)).setText(parts[3]);
                view = convertView;
            }
        }
        return view;
    }
    
    /**
     * Holds one cell's TextViews so that binding needs no lookups. Its public fields are set and
     * read directly by getItemView.
     */
    private static class ItemViewHolder
    {
        
        private ItemViewHolder()
        {
            super();
        }
        
        public TextView detailView;
        public TextView nameView;
        public TextView paymentView;
        public TextView valueView;
    }
}
