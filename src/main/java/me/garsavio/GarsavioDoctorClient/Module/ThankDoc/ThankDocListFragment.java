/*
 * Shows the doctor's received rewards as a summary header with total money and user count above a
 * paged list of reward items. The base list fragment asks this class for the adapter, for the web
 * operation of each page and for its callback. Each page is a GET to the received_reward_list
 * endpoint for the session's doctor id. ThankDocLoadCallback writes the header totals and then
 * either refreshes the list at once or, when mScrollStatus is nonzero, installs a
 * ThankDocScrollListener. The header TextViews are bound only when a header is inflated, so they
 * are null until getListAdapter has created an adapter.
 */
package me.garsavio.GarsavioDoctorClient.Module.ThankDoc;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.others.RewardsData;
import me.garsavio.GarsavioDoctorClient.my.others.ThankDocViewHolder;
import me.garsavio.Common.Base.ListState;
import me.garsavio.Common.Base.RemoteDataList2Fragment;
import me.garsavio.Common.Network.WebOperation;
import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.G7Annotation.Utils.ViewBinder;

/**
 * 感谢信和已获得收入fragment
 */
public class ThankDocListFragment extends RemoteDataList2Fragment {

    @ViewBinding(id = R.id.thank_doc_list_summary_total_price)
    private TextView mTotalPriceView;

    @ViewBinding(id = R.id.thank_doc_list_summary_people_num)
    private TextView mPeopleNumView;

    /**
     * Holds the most recently parsed response; each successful page replaces it.
     */
    RewardsData mThankDocDetail;

    /**
     * 加载头部view
     */
    private void bindHeaderView() {
        // Inflated without a parent; ViewBinder then binds the @ViewBinding fields to views inside
        // this header rather than the fragment's main layout.
        LinearLayout headerView = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.thank_doc_list_summary, null);
        ViewBinder.bindView(headerView, this);
        getListView().addHeaderView(headerView);
    }

    @Override
    protected G7BaseAdapter getListAdapter() {
        // If the list's current adapter is a G7BaseAdapter, it is returned as is. Otherwise the
        // header, divider and selector are set up and a new adapter is created.
        ListAdapter adapter = getListView().getAdapter();
        G7BaseAdapter myAdapter = null;
        if (adapter != null && adapter instanceof G7BaseAdapter) {
            myAdapter = (G7BaseAdapter) adapter;
        } else {
            bindHeaderView();
            // 分割线不显示
            getListView().setDividerHeight(0);
            // 设置item点击时无背景
            getListView().setSelector(new ColorDrawable(0));
            myAdapter = new G7BaseAdapter(getActivity());
            // Only RewardsData.RewardItem rows have a holder, rendered by ThankDocViewHolder.
            myAdapter.setHolderForObject(RewardsData.RewardItem.class, ThankDocViewHolder.class);
        }
        return myAdapter;
    }

    @Override
    protected WebOperation getLoadDataWebOperation(int start, int all) {
        // Locale.US keeps the %d digits ASCII whatever the device locale. The all parameter is
        // sent as count, e.g. doctor id "42", start 20, all 20 gives
        // ".../42/received_reward_list?start_num=20&count=20".
        final String path = String.format(Locale.US, "/api/v5/reward_doctor/%s/received_reward_list?start_num=%d&count=%d",
                UserSession.getDocId(), start, all);
        return (new ApiRequest(path, RewardsData.class, HttpMethod.GET,
                getWebOperationCallback(start)));
    }

    @Override
    protected WebOperation.OperationCallback getWebOperationCallback(final int startNum) {
        // A start above 0 marks a load-more request; start 0 is the first page or a refresh.
        return (new ThankDocLoadCallback((startNum > 0)));
    }

    /**
     * 加载感谢信数据的回调
     */
     protected final class ThankDocLoadCallback implements WebOperation.OperationCallback {
        boolean mLoadingMore;

        public ThankDocLoadCallback(boolean loadingMore) {
            super();
            mLoadingMore = loadingMore;
        }

        @Override
        public final void operationExecutedFailed(WebOperation operation,
                Exception exception) {
            // Every failure, including a missing response, shows the error state with the retry
            // text.
            setListStatus(ListState.STATE_ERROR, R.string.listview_load_data_failed_and_retry);
        }

        @Override
        public final void operationExecutedSuccess(WebOperation operation,
                WebOperation.OperationResponse response) {
            // A null response or null content is routed to the failure handler with a null
            // exception.
            if ((response != null) && (response.getResponseContent() != null)) {
                mThankDocDetail = (RewardsData) response.getResponseContent();
                // The totals come from every page's response, so a load-more page overwrites the
                // header too.
                mTotalPriceView.setText(Integer.toString(mThankDocDetail.money));
                mPeopleNumView.setText(Integer.toString(mThankDocDetail.userNum));
                // When mScrollStatus is nonzero, the new items are not applied here; they stay in
                // mThankDocDetail and only a listener carrying the loading flag is installed.
                if (mScrollStatus == 0) {
                    refreshListView(mLoadingMore, mThankDocDetail.mRewardItems);
                } else {
                    getListView().setOnScrollListener(new ThankDocScrollListener(ThankDocListFragment.this, mLoadingMore));
                }
            } else {
                operationExecutedFailed(operation, null);
            }
        }
    }
}
