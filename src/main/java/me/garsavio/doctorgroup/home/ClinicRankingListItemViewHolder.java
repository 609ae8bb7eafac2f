/*
 * Fills one row of the ranking list with a RankDoctor's name and a rank marker. setData takes the
 * row's zero-based position from bundleData. setIndexText shows a medal-style background for ranks
 * one to three and a plain number for every other rank. The views are bound by id name through the
 * matching processor, so the annotated fields must be set before setData runs.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.chat.rank.RankListResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.TypedViewHolder;

/**
 * Ranking list item holder.
 */
public class ClinicRankingListItemViewHolder extends TypedViewHolder<RankListResult.RankDoctor> {

    @ViewBinding(idStr = "ranking_item_index")
    public TextView mIndexTextView;

    @ViewBinding(idStr = "ranking_item_name")
    public TextView mNameText;

    @Override
    public int getViewLayout(Object o) {
        return R.layout.cell_group_ranking_list_item;
    }

    /**
     * The rank only changes when bundleData is an Integer; for any other value the index view
     * keeps whatever it showed before. A null or empty name is shown as an empty string.
     */
    @Override
    protected void setData(Context context, RankListResult.RankDoctor rankDoctor, Object bundleData) {
        if (bundleData instanceof Integer) {
            // Position 0 becomes rank 1, so the first row gets the first-place drawable.
            setIndexText(mIndexTextView, (int)bundleData + 1);
        }
        mNameText.setText(TextUtils.isEmpty(rankDoctor.mName)? "": rankDoctor.mName);
    }

    /**
     * Ranks 1 to 3 clear the text and show only a background drawable.
     */
    private void setIndexText(TextView textView, int number) {
        switch (number) {
            case 1:
                textView.setText("");
                textView.setBackgroundResource(R.drawable.ranking_list_item_for_first);
                break;
            case 2:
                textView.setText("");
                textView.setBackgroundResource(R.drawable.ranking_list_item_for_second);
                break;
            case 3:
                textView.setText("");
                textView.setBackgroundResource(R.drawable.ranking_list_item_for_third);
                break;
            // For example, rank 4 gets the transparent background and the text "4". The background
            // is reset so that a view that earlier showed a top-three drawable does not keep it.
            default:
                textView.setBackgroundResource(R.drawable.transparent);
                textView.setText("" + number);
                break;
        }
    }
}
