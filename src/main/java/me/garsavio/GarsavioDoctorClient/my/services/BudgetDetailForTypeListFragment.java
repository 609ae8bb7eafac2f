/*
 * Lists one type's income entries for one month, loads them from the server page by page and opens
 * a detail screen when a row is tapped. onCreate copies the type and month from the host
 * BudgetDetailForTypeListActivity. onViewCreated adds a header whose four captions depend on the
 * type. getLoadDataWebOperation builds the request URL for a start offset. ListLoadCallback
 * unwraps the BudgetDetailResponse into its entry list and passes it to updateList with a reset
 * flag that is true only for offset 0, then ends the refresh and load-more indicators.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.GarsavioDoctorClient.home.phoneservice.PhoneServiceStatusActivity;
import me.garsavio.GarsavioDoctorClient.services.video.VideoInquiryDetailActivity;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.request.ObjectRequest;

/**
 * 详细列表view
 */
@LoginRequired
public class BudgetDetailForTypeListFragment extends CYListFragment {
    /**
     * Copied from the host activity in onCreate. It is used both in the request URL path and to
     * choose the header captions.
     */
    private String mType;
    private String mCurrMonth;
    /**
     * Header row built by getHeaderView and added to the list in onViewCreated.
     */
    private View mBudgetTitleDetail;
    /**
     * The four header captions. getHeaderView fills them, so they are null until onViewCreated has
     * run.
     */
    private TextView first;
    private TextView second;
    private TextView third;
    private TextView forth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the holder class for IncomeEntry items, so the adapter can build rows for the
        // entries that the load callback hands over.
        getAdapter().addViewHolder(BudgetDetailResponse.IncomeEntry.class, BudgetDetailForTypeListViewHolder.class);
        // The cast requires the fragment to live inside BudgetDetailForTypeListActivity; any other
        // host throws ClassCastException.
        mType = ((BudgetDetailForTypeListActivity)getActivity()).getType();
        mCurrMonth=((BudgetDetailForTypeListActivity)getActivity()).getCurrMonth();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(true);
        // getHeaderView runs here, after onCreate, so mType is already set when the captions are
        // chosen.
        getListView().addHeaderView(getHeaderView());
        getListView().setRefreshEnabled(true);
        getListView().setOnItemClickListener(new ItemClickListener());
    }

    private View getHeaderView() {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        mBudgetTitleDetail = getActivity().getLayoutInflater().inflate(R.layout.income_detail_list_title, null);
        first = (TextView) mBudgetTitleDetail.findViewById(R.id.first);
        second = (TextView) mBudgetTitleDetail.findViewById(R.id.second);
        third = (TextView) mBudgetTitleDetail.findViewById(R.id.third);
        forth = (TextView) mBudgetTitleDetail.findViewById(R.id.forth);
        // Captions are set once, at inflation. A later change to mType would not update them.
        setHeaderValueByType();
        return mBudgetTitleDetail;
    }

    /**
     * Routes a tapped entry by its type. register_apply, telephone/inquiry and video each open
     * their own detail screen with ids taken from the entry's dic. Any other type opens the
     * problem chat, and only when dic carries a non-empty problem_id.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
            if (adapterView != null) {
                BudgetDetailResponse.IncomeEntry budgetDetailItem = (BudgetDetailResponse.IncomeEntry) adapterView.getItemAtPosition(i);
                // A position with no entry behind it yields null and the tap is ignored.
                if (budgetDetailItem != null) {
                    if ("register_apply".equalsIgnoreCase(budgetDetailItem.type)) {
                        NV.o(getActivity(), AddRegDetailActivity.class, "d2",budgetDetailItem.dic.object_id);
                    } else if ("telephone".equalsIgnoreCase(budgetDetailItem.type) || "inquiry".equals(budgetDetailItem.type)) {
                        NV.o(getActivity(), PhoneServiceStatusActivity.class, "d2",budgetDetailItem.dic.order_id);
                    } else if ("video".equalsIgnoreCase(budgetDetailItem.type)) {
                        // The order status is always sent as "completed"; the other five extras
                        // come from the entry's dic.
                        NV.o(getActivity(), VideoInquiryDetailActivity.class,
                                "b2", budgetDetailItem.dic.problem_id,
                                "order_id",budgetDetailItem.dic.order_id,
                                "order_status", "completed",
                                "order_time",budgetDetailItem.dic.inquiry_time,
                                "order_duration",budgetDetailItem.dic.duration,
                                "order_isdirect",budgetDetailItem.dic.is_direct);
                    }
                     else {
                        // Entries of other types that have no problem_id do nothing on tap.
                        if (budgetDetailItem.dic!=null&&!TextUtils.isEmpty(budgetDetailItem.dic.problem_id)){
                            NV.o(getActivity(), MyProblemChatActivity.class, "b2", budgetDetailItem.dic.problem_id);
                        }

                    }
                }
            }
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // Converts the item offset into a 1-based page number. Example: with a page count of 20,
        // start 0 gives page 1 and start 40 gives page 3.
        int page = 1 + start / getPageCount();
        String url_param;
        // The two personal-doctor types share one endpoint and differ only in the sub_type value.
        // Every other type is inserted into the path as it stands.
        if("pd_paid_user".equalsIgnoreCase(mType)) {
            url_param = String.format(Locale.US, "/clinic/v4/income/personal_doctor/list/?month_selector=%s&count=%d&page=%d&sub_type=%s",
                    mCurrMonth, 20, page, "pd_vip");
        }else if("pd_enterprise_user".equalsIgnoreCase(mType)){
            url_param = String.format(Locale.US, "/clinic/v4/income/personal_doctor/list/?month_selector=%s&count=%d&page=%d&sub_type=%s",
                    mCurrMonth, 20, page, "pd_vip_enterprise");
        }else{
            // Example: type "telephone" with start 0 gives /clinic/v4/income/telephone/list/ with
            // count=20 and page=1. Locale.US keeps the numbers in ASCII digits.
            url_param = String.format(Locale.US, "/clinic/v4/income/%s/list/?month_selector=%s&count=%d&page=%d",
                    mType, mCurrMonth, 20, page);
        }
        // The response is parsed as BudgetDetailResponse, which is the type the success callback
        // checks with instanceof.
        return new ObjectRequest(url_param, BudgetDetailResponse.class);
    }

    @Override
    protected OperationCallback getWebOperationCallback(int operationTag) {
        // The operation tag is stored as the callback's start offset. This lets the callback tell
        // the first page (0) from a later one.
        return new ListLoadCallback(operationTag);
    }


    /**
     * Both outcomes end the refresh and load-more indicators, so the list never stays in a loading
     * state after a request returns.
     */
    public class ListLoadCallback implements NetworkOperation.OperationCallback {
        /**
         * Stays -1 only until the constructor assigns it. Any value other than 0 is treated as a
         * follow-on page.
         */
        private int start = -1;

        public ListLoadCallback(int values) {
            start = values;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
            // A null result, null content or content of any other type is handled as a failure.
            if (result != null && result.getResponseContent() != null && result.getResponseContent() instanceof BudgetDetailResponse) {
                // The content is replaced with its mIncomeItemInfo field, so updateList receives
                // the entries instead of the wrapper.
                result.setResponseContent(((BudgetDetailResponse) result.getResponseContent()).mIncomeItemInfo);
                boolean reset = (start == 0);
                updateList(reset, result.getResponseContent());
                getStatusManager().setStatus(CYListFragment.LoadState.STATE_IDLE);
                getListView().onRefreshComplete();
                getListView().onLoadMoreComplete();
            } else {
                // Reuses the failure path with no exception, so the empty-or-idle decision below
                // also covers a malformed response.
                operationExecutedFailed(op, null);
            }
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception exception) {
            // The list is still updated with null on failure. For offset 0 this passes reset =
            // true.
            boolean reset = (start == 0);
            updateList(reset, null);
            // The status becomes empty only when no rows remain after that update. For example, if
            // a later page fails, the earlier rows stay and the status stays idle.
            if (getAdapter().getCount() > 0) {
                getStatusManager().setStatus(CYListFragment.LoadState.STATE_IDLE);
            } else {
                getStatusManager().setStatus(CYListFragment.LoadState.STATE_EMPTY);
            }
            getListView().onRefreshComplete();
            getListView().onLoadMoreComplete();
        }
    }

    /**
     * Sets the four header captions for the known types. In every handled branch third is "金额" and
     * forth is "结算". An unknown or null type leaves the captions as the layout defines them.
     */
    private void setHeaderValueByType() {
        if (mType != null) {
            if ("graph_word".equalsIgnoreCase(mType)) {
                first.setText("问题ID");
                second.setText("评价");
                third.setText("金额");
                forth.setText("结算");
            } else if ("video".equalsIgnoreCase(mType)) {
                first.setText("视频ID");
                second.setText("");
                third.setText("金额");
                forth.setText("结算");
            } else if ("register_apply".equalsIgnoreCase(mType)) {
                first.setText("预约就诊");
                second.setText("");
                third.setText("金额");
                forth.setText("结算");
            } else if ("family_doctor".equalsIgnoreCase(mType)) {
                first.setText("用户ID");
                second.setText("类型");
                third.setText("金额");
                forth.setText("结算");
            } else if ("telephone".equalsIgnoreCase(mType)) {
                first.setText("电话ID");
                second.setText("");
                third.setText("金额");
                forth.setText("结算");
            } else if ("problem_review".equalsIgnoreCase(mType)) {
                first.setText("点评");
                second.setText("");
                third.setText("金额");
                forth.setText("结算");
            } else if ("doctor_invite_user".equalsIgnoreCase(mType)) {
                first.setText("ID");
                second.setText("补贴类型");
                third.setText("金额");
                forth.setText("结算");
            } else if ("pd_paid_user".equalsIgnoreCase(mType)) {
                first.setText("用户ID");
                second.setText("类型");
                third.setText("金额");
                forth.setText("结算");
            }else if("pd_enterprise_user".equalsIgnoreCase(mType)){
                first.setText("用户ID");
                second.setText("类型");
                third.setText("金额");
                forth.setText("结算");
            }else if("hospital_guide".equals(mType)){
                first.setText("订单ID");
                second.setText("天数");
                third.setText("金额");
                forth.setText("结算");
            }else if ("other".equalsIgnoreCase(mType)) {
                first.setText("其他");
                second.setText("");
                third.setText("金额");
                forth.setText("结算");
            }
        }
    }
}
