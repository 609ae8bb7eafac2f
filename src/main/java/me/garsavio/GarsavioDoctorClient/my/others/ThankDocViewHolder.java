/*
 * View holder for one reward in the thank-doctor list. Every item uses the cell_thank_doc_list
 * layout, and setData writes the giver's name, time, formatted price and message into the bound
 * views.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ThankDocViewHolder extends G7ViewHolder<RewardsData.RewardItem>
{

    @ViewBinding(idStr = "cell_thank_doc_list_tv_conent")
    protected TextView mContentView;
    @ViewBinding(idStr = "cell_thank_doc_list_tv_name")
    protected TextView mNameView;
    @ViewBinding(idStr = "cell_thank_doc_list_tv_price")
    protected TextView mPriceView;
    @ViewBinding(idStr = "cell_thank_doc_problem_detail")
    protected TextView mProblemDetailView;
    @ViewBinding(idStr = "cell_thank_doc_list_tv_time")
    protected TextView mTimeView;

    @Override
    public int getViewLayout(RewardsData.RewardItem mItem)
    {
        return R.layout.cell_thank_doc_list;
    }

    @Override
    protected void setData(Context paramContext, RewardsData.RewardItem paramRewardItem)
    {
        this.mNameView.setText(paramRewardItem.userName);
        this.mTimeView.setText(paramRewardItem.createdTime);
        // The int price is boxed and formatted through the thank_doc_price string resource.
        this.mPriceView.setText(paramContext.getString(R.string.thank_doc_price, Integer.valueOf(paramRewardItem.price)));
        this.mContentView.setText(paramRewardItem.rewardWords);
        // The message line is hidden when the words are null or empty, and the problem-detail line
        // is shown only when a problem id is non-empty. Visibility is set in both cases, so
        // neither line relies on its layout default.
        this.mContentView.setVisibility(TextUtils.isEmpty(paramRewardItem.rewardWords) ? View.GONE : View.VISIBLE);
        this.mProblemDetailView.setVisibility(!TextUtils.isEmpty(paramRewardItem.problemId) ? View.VISIBLE : View.GONE);
    }
}
