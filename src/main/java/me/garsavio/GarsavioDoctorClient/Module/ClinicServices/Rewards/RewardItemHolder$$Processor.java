/*
 * Binds the prize, content and date text views of a reward row through the R.id constants. These
 * have the same names as the idStr strings that RewardItemHolder declares, and each view is stored
 * back into its holder field.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class RewardItemHolder$$Processor<T extends RewardItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mPrizeView = getView(view, R.id.cell_reward_textview_prize,
                holder.mPrizeView);
        holder.mContentView = getView(view, R.id.cell_reward_textview_content,
                holder.mContentView);
        holder.mDateView = getView(view, R.id.cell_reward_textview_date,
                holder.mDateView);
    }
}
