/*
 * Copies the two ranking-row views from the root into ClinicRankingListItemViewHolder's fields by
 * their id names, passing each field's current value to getView as the third argument.
 */
package me.garsavio.doctorgroup.home;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ClinicRankingListItemViewHolder$$Processor<T extends ClinicRankingListItemViewHolder> extends GeneralProcessor<T>
{

    @Override
    protected void bindViewsInternal(T target, View root) {
        target.mIndexTextView = getView(root, "ranking_item_index", target.mIndexTextView);
        target.mNameText = getView(root, "ranking_item_name", target.mNameText);
    }
}
