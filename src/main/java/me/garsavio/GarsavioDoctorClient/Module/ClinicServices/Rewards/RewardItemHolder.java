/*
 * Draws one reward row from a RewardItem: the prize after a fixed label, then the request text and
 * the creation time as they are. The views it writes to are found by RewardItemHolder$$Processor.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Reward row: prize, request text and date.
 */
public class RewardItemHolder extends G7ViewHolder<RewardItem> {
    @ViewBinding(idStr = "cell_reward_textview_prize")
    protected TextView mPrizeView;
    @ViewBinding(idStr = "cell_reward_textview_content")
    protected TextView mContentView;
    @ViewBinding(idStr = "cell_reward_textview_date")
    protected TextView mDateView;

    @Override
    public int getViewLayout(RewardItem item) {
        return R.layout.cell_reward_item;
    }

    @Override
    protected void setData(Context context, RewardItem item) {
        // A prize of "50" shows as the label followed by "50". A null prize prints as "null",
        // because %s formats null that way.
        mPrizeView.setText(String.format(Locale.getDefault(), "悬赏金额: %s", item.mPrize));
        mContentView.setText(item.mContent);
        mDateView.setText(item.mCreatedTime);
    }
}
