/*
 * Renders one ranking card: an image, up to three ranked names with scores and number badges, an
 * optional update time and a divider. inflateView gathers the three name, score and badge views
 * into parallel lists indexed 0 to 2. setData then clears those slots and fills them from the
 * item's rank list, so a recycled row never keeps values from an earlier item.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.chat.rank.RankListResult.RankClinic;
import me.garsavio.doctorgroup.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.WebImageView;

public class RankingItemViewHolder extends G7ViewHolder<RankClinic> {
	/**
	 * Index i in the text, score and badge lists refers to the same rank slot.
	 */
	ArrayList<TextView> mTextArray = new RankingItemTextViews(this);
	ArrayList<TextView> mScoreArray = new RankingItemTextViews2(this);
	ArrayList<View> mNumArray = new ArrayList<View>();

	@ViewBinding(idStr = "cell_ranking_home_item_image")
	public WebImageView mImage;

	@ViewBinding(idStr = "cell_ranking_home_item_1")
	public TextView mItemText1;
	@ViewBinding(idStr = "cell_ranking_home_item_2")
	public TextView mItemText2;
	@ViewBinding(idStr = "cell_ranking_home_item_3")
	public TextView mItemText3;

	@ViewBinding(idStr = "cell_ranking_home_score_1")
	public TextView mItemScore1;
	@ViewBinding(idStr = "cell_ranking_home_score_2")
	public TextView mItemScore2;
	@ViewBinding(idStr = "cell_ranking_home_score_3")
	public TextView mItemScore3;

	@ViewBinding(idStr = "cell_ranking_home_num_1")
	public View mNum1;
	@ViewBinding(idStr = "cell_ranking_home_num_2")
	public View mNum2;
	@ViewBinding(idStr = "cell_ranking_home_num_3")
	public View mNum3;

	@ViewBinding(idStr = "update_time")
	public TextView mUpdateTime;

	@ViewBinding(idStr = "score_layout")
	public View mScoreLayout;

	@ViewBinding(idStr = "divider")
	public View mDivider;
	@Override
	public View inflateView(Context context, RankClinic rankClinic, ViewGroup root) {
		// The fields are added after super.inflateView returns. setData indexes slots 0 to 2, so
		// each list must hold at least three entries by then.
		View rtn = super.inflateView(context, rankClinic, root);

		mTextArray.add(mItemText1);
		mTextArray.add(mItemText2);
		mTextArray.add(mItemText3);

		mScoreArray.add(mItemScore1);
		mScoreArray.add(mItemScore2);
		mScoreArray.add(mItemScore3);

		mNumArray.add(mNum1);
		mNumArray.add(mNum2);
		mNumArray.add(mNum3);
		return rtn;
	}

	@Override
	protected void setData(Context context, RankClinic rankClinic) {
		// A null item leaves every view as it was.
		if (rankClinic == null) {
			return;
		}
		mImage.setDefaultResourceId(R.drawable.rank_list_default);
		mImage.setImageURL(rankClinic.mImageUrl, context);

		// All three slots are cleared first, so a reused row shows no names, scores or badges from
		// its previous item.
		for(int i = 0; i < 3; i++) {
			mTextArray.get(i).setText("");
			mScoreArray.get(i).setText("");
			mNumArray.get(i).setVisibility(View.INVISIBLE);
		}
		// only the top three entries are shown
		if (rankClinic.mRankList != null && rankClinic.mRankList.size() > 0) {
			// With two entries, slots 0 and 1 are filled and slot 2 stays blank with its badge
			// hidden. Entries past the third are ignored.
			for (int i = 0; i < rankClinic.mRankList.size() && i < 3; i++) {
				mTextArray.get(i);
				mNumArray.get(i).setVisibility(View.VISIBLE);
				setTextContent(mTextArray.get(i), rankClinic.mRankList.get(i).mName);
				setTextContent(mScoreArray.get(i), rankClinic.mRankList.get(i).mScore);
			}
		}
		// Items of type star hide the whole score area; the type is compared without regard to
		// case.
		mScoreLayout.setVisibility("star".equalsIgnoreCase(rankClinic.mType) ? View.INVISIBLE: View.VISIBLE);

		// Only the item marked last hides its divider, and INVISIBLE keeps the row height
		// unchanged.
		this.mDivider.setVisibility(rankClinic.mIsLast?View.INVISIBLE:View.VISIBLE);
		// The update time uses GONE, so it takes no space when it is missing.
		if (!TextUtils.isEmpty(rankClinic.mLastTimeModify)) {
			mUpdateTime.setText("更新于" + rankClinic.mLastTimeModify);
			mUpdateTime.setVisibility(View.VISIBLE);
		} else {
			mUpdateTime.setVisibility(View.GONE);
		}
	}
	/**
	 * An empty or null value makes the text INVISIBLE rather than GONE, so the slot keeps its
	 * space.
	 */
	private void setTextContent(TextView textView, String content) {
		if (!TextUtils.isEmpty(content)) {
			textView.setText(content);
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getViewLayout(RankClinic item) {
		// The same layout is returned whatever item is passed in.
		return R.layout.cell_ranking_home_item;
	}
}
