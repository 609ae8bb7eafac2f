package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.Rewards;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.Global.Image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Widget.LineWrapLayout;
import me.garsavio.support.utils.ApkInstaller;
import me.garsavio.json.JsonModel;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.fragment_reward_detail)
public class ClinicRewardDetailFragment extends CYDoctorNetworkFragment {
    /**
     * Reward id from the "d2" extra, used in both the detail and the assign URLs.
     */
    @IntentArgs(key = "d2")
    protected String mId;

    //UI bindings
    @ViewBinding(idStr = "reward_detail_textview_title")
    protected TextView mRewardTitleView;

    @ViewBinding(idStr = "reward_detail_textview_desc")
    protected TextView mDescView;

    @ViewBinding(idStr = "reward_detail_linewraplayout_images")
    protected LineWrapLayout mImageLayout;

    @ViewBinding(idStr = "reward_detail_textview_date")
    protected TextView mDateView;

    @ViewBinding(idStr = "reward_detail_textview_dial_field")
    protected View mDialField;

    @ViewBinding(idStr = "reward_detail_textview_user_detail")
    protected TextView mUserDetailView;

    @ViewBinding(idStr = "reward_detail_textview_solve")
    protected TextView mSolveView;

    RewardDetail mDetail;

    @ClickResponder(idStr = "reward_detail_textview_solve")
    protected void solve(View v) {
        // Claims the reward by POSTing to its assign URL as a blocking operation that shows the
        // submitting message.
        String solveUrl = String.format(Locale.getDefault(), "/api/v5/custom_demand/%s/assign", mId);
        ApiRequest op = new ApiRequest(solveUrl, SolveResult.class, HttpMethod.POST, new SolveCallback(this));
        this.getScheduler().sendBlockOperation(this.getActivity(), op, this.getString(R.string.submitting));
    }

    @ClickResponder(idStr = "reward_detail_textview_dial_btn")
    protected void dialPhone(View v) {
        // Reads mDetail, so it relies on the detail having loaded.
        ApkInstaller.makeCall(getActivity(), mDetail.mCellphone);
    }

    protected void loadData() {
        // Shows the loading state first, which also removes any retry listener left by showError.
        this.showLoading();
        String url = String.format(Locale.getDefault(), "/api/v5/custom_demand/%s/detail", mId);
        ApiRequest op = new ApiRequest(url, RewardDetail.class, new RewardDetailCallback(this));
        this.getScheduler().sendOperation(op);
    }

    final void showError() {
        this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        this.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) this.findViewById(R.id.loading_tip)).setText(this.getString(R.string.general_load_list_failed));
        // Only the error state makes the empty view tappable, and a tap retries the load.
        this.findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void retryLoadingList() {
        this.loadData();
    }

    private void showLoading() {
        this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        this.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.loading_tip)).setText(this.getString(R.string.loading_hint));
        // Cleared so that taps during loading do not start a second request.
        this.findViewById(R.id.empty_view).setOnClickListener(null);
    }

    protected void loadViews() {
        this.findViewById(R.id.empty_view).setVisibility(View.GONE);
        mRewardTitleView.setText(String.format(Locale.getDefault(), "悬赏金额: %s", mDetail.mPrize));
        mDescView.setText(mDetail.mContent);
        mDateView.setText(mDetail.mCreatedTime);

        // With a phone number, the dial field is shown and the solve button hidden. Without one,
        // the reverse.
        if (!TextUtils.isEmpty(mDetail.mCellphone)) {
            mDialField.setVisibility(View.VISIBLE);
            mUserDetailView.setText(String.format(Locale.getDefault(),
                    this.getString(R.string.reward_offering_user_detail), mDetail.mCellphone));
            mSolveView.setVisibility(View.GONE);
        } else {
            mDialField.setVisibility(View.GONE);
            mSolveView.setVisibility(View.VISIBLE);
        }

        // This is 60dp in pixels, truncated to int, so 120 at a density of 2.0. One LayoutParams
        // is shared by every image.
        int density = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(density, density);
        // Cleared first so that redrawing on resume does not append the images again.
        mImageLayout.removeAllViews();
        for (String url : mDetail.mImageList) {
            WebImageView view = new WebImageView(this.getActivity());
            mImageLayout.addView(view);
            view.setLayoutParams(param);
            view.setImageURL(url, this.getActivity());
            view.setOnClickListener(new ImageClickListener(this));
        }

        mImageLayout.setVisibility(mDetail.mImageList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getNavigationBar().setTitle(this.getString(R.string.clinic_reward_title));
        // A loaded detail is redrawn rather than fetched again. The title is reset on every
        // resume.
        if (mDetail != null) {
            loadViews();
        } else {
            loadData();
        }
    }

    public static class SolveResult extends JsonModel {
        @JsonField(key = "cellphone")
        protected String mPhoneNum;

        @JsonField(key = "msg")
        protected String mErrorMsg;

        @JsonField(key = "success")
        protected boolean mSucc;
    }

    /**
     * Adds the phone and image list to RewardItem, which supplies mPrize, mContent and
     * mCreatedTime read in loadViews.
     */
    public static class RewardDetail extends RewardItem {
        @JsonField(key = "cellphone")
        protected String mCellphone;

        @JsonField(key = "image_list")
        protected ArrayList<String> mImageList;
    }
}
