/*
 * Paged list of the rewards the logged-in doctor has received. A summary header shows the total
 * money and the number of givers. Each page is requested from the reward-list endpoint twenty
 * items at a time. The callback created for that page's start offset fills the header, hands the
 * items to updateList and sets the list status. Item clicks are acted on only for rewards that
 * carry a problem id.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

@LoginRequired
public class ThanksDocListFragment extends CYListFragment
{
    private AlertDialog mLongDialog;
    protected TextView mPeopleNumView;
    private RewardsData mThankDocDetail;

    private View mThanksDocDetail;
    protected TextView mTotalPriceView;

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Maps RewardItem entries to ThankDocViewHolder in the adapter.
        getAdapter().addViewHolder(RewardsData.RewardItem.class, ThankDocViewHolder.class);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle)
    {
        super.onViewCreated(paramView, paramBundle);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        // getHeaderView also assigns mTotalPriceView and mPeopleNumView, which the success
        // callback dereferences.
        getListView().addHeaderView(getHeaderView());
        getListView().setRefreshEnabled(true);
        getListView().setOnItemClickListener(new ThankDocItemClickListener());
    }


    /**
     * Inflates the summary header without a parent and keeps the total-price and people-count
     * views for the success callback.
     */
    private View getHeaderView()
    {
        this.mThanksDocDetail = getActivity().getLayoutInflater().inflate(R.layout.thank_doc_list_summary, null);
        this.mTotalPriceView = ((TextView)this.mThanksDocDetail.findViewById(R.id.thank_doc_list_summary_total_price));
        this.mPeopleNumView = ((TextView)this.mThanksDocDetail.findViewById(R.id.thank_doc_list_summary_people_num));
        return this.mThanksDocDetail;
    }

    /**
     * Receives the start offset so the reply can tell a first page (start 0) from a later one.
     */
    @Override
    protected NetworkOperation.OperationCallback getWebOperationCallback(int start)
    {
        return new ThankDocWebCallback(start);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start)
    {
        // Locale.US keeps %d in ASCII digits; start 40, for example, gives count=20&start_num=40.
        String url = String.format(Locale.US, "/api/v5/reward_doctor/%s/received_reward_list?count=20&start_num=%d", UserSession.getDocId(), Integer.valueOf(start));
        return new ObjectRequest(url, RewardsData.class);
    }

    private class ThankDocItemClickListener
            implements AdapterView.OnItemClickListener
    {
        private ThankDocItemClickListener()
        {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            RewardsData.RewardItem rewardItem = (RewardsData.RewardItem)parent.getItemAtPosition(position);
            // Acts only for a non-null row with a non-null problem id while no mLongDialog is
            // showing.
            if ((rewardItem != null) && (rewardItem.problemId != null) && ((ThanksDocListFragment.this.mLongDialog == null) || (!ThanksDocListFragment.this.mLongDialog.isShowing())))
            {
                NV.o(ThanksDocListFragment.this, MyProblemChatActivity.class, "b2", rewardItem.problemId);
            }
        }
    }

    public class ThankDocWebCallback
            implements NetworkOperation.OperationCallback
    {
        private int start;

        public ThankDocWebCallback(int start)
        {
            this.start = start;
        }

        @Override
        public void operationExecutedFailed(NetworkOperation paramWebOperation, Exception paramException)
        {
            // Also reached from the success callback, with a null exception, when the reply is
            // missing or not RewardsData.
            boolean isFirstPage = start == 0;
            ThanksDocListFragment.this.updateList(isFirstPage, null);
            // If the adapter already has items the status is idle; otherwise an exception gives
            // error and none gives empty. For example, a first-page reply that is not RewardsData
            // ends as empty, not error.
            if (ThanksDocListFragment.this.getAdapter().getCount() > 0)
            {
                getStatusManager().setStatus(CYListFragment.LoadState.STATE_IDLE);
            }else if (paramException != null)
            {
                getStatusManager().setStatus(CYListFragment.LoadState.STATE_ERROR);
            }
            else
            {
                getStatusManager().setStatus(CYListFragment.LoadState.STATE_EMPTY);
            }
            // Both indicators are stopped because either a refresh or a load-more may have started
            // the request.
            ThanksDocListFragment.this.getListView().onRefreshComplete();
            ThanksDocListFragment.this.getListView().onLoadMoreComplete();
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation paramWebOperation, NetworkOperation.OperationResult paramWebResult) {
            // A null result, null content or content of another type goes to the failure path with
            // no exception.
            if ((paramWebResult == null) || (paramWebResult.getResponseContent() == null) || (!(paramWebResult.getResponseContent() instanceof RewardsData)))
            {
                operationExecutedFailed(paramWebOperation, null);
                return;
            }
            ThanksDocListFragment.this.mThankDocDetail = ((RewardsData)paramWebResult.getResponseContent());
            // Header totals are overwritten by each successful page, not only the first.
            ThanksDocListFragment.this.mTotalPriceView.setText(Integer.toString(ThanksDocListFragment.this.mThankDocDetail.money));
            ThanksDocListFragment.this.mPeopleNumView.setText(Integer.toString(ThanksDocListFragment.this.mThankDocDetail.userNum));
            // Replaces the wrapper with its item list so updateList receives only the rows.
            paramWebResult.setResponseContent(ThanksDocListFragment.this.mThankDocDetail.mRewardItems);

            boolean isFirstPage = start == 0;
            ThanksDocListFragment.this.updateList(isFirstPage, paramWebResult.getResponseContent());
            getStatusManager().setStatus(CYListFragment.LoadState.STATE_IDLE);
            ThanksDocListFragment.this.getListView().onRefreshComplete();
            ThanksDocListFragment.this.getListView().onLoadMoreComplete();
        }
    }
}
