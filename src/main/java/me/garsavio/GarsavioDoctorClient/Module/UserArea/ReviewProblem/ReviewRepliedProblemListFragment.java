/*
 * Lists entries fetched page by page from /api/doctor/problem/my_reviews/ and shows them with the
 * badge-aware adapter. getURL reads mPage for load-more requests and uses page 1 otherwise.
 * listDataLoaded advances mPage before passing the response to the base class, so the next
 * load-more URL follows the page just received. Rows respond through
 * ReviewRepliedItemClickListener, and refresh, load more and refresh on resume are all enabled.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.ReviewProblem;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Module.Problems.BaseProblemListFragmentOld;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.Common.Network.WebOperation;

public class ReviewRepliedProblemListFragment extends
        BaseProblemListFragmentOld {

    /**
     * Page number for the next load-more request; it starts at 1 and changes only in
     * listDataLoaded.
     */
    private int mPage = 1;

    @Override
    protected LoadMoreGroupedAdapter createAdapter(Object param) {
        return new ReviewRepliedProblemListAdapter(this.getActivity());
    }

    @Override
    protected String getURL(boolean isLoadMore, Object param) {
        return String.format(Locale.US, "/api/doctor/problem/my_reviews/?page=%d", isLoadMore ? mPage : 1);
    }

    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        return new ReviewRepliedItemClickListener(this);
    }

    @Override
    protected Class<?> getObjectClazz(Object param) {
        return ReviewRepliedProblem.class;
    }

    @Override
    protected void listDataLoaded(boolean clear, WebOperation operation,
            WebOperation.OperationResponse ret, Object param) {
        // A null response or null content leaves mPage unchanged; otherwise the content must be a
        // List, or the cast throws.
        if (ret != null && ret.getResponseContent() != null) {
            List<?> records = (List<?>) ret.getResponseContent();
            // The base is the current mPage when clear is true and 1 when it is false, plus one if
            // any records came back. With mPage 3 and ten records, clear true gives 4 and clear
            // false gives 2; an empty page leaves just the base.
            mPage = (clear ? mPage : 1) + (records.size() > 0 ? 1 : 0);
        }
        super.listDataLoaded(clear, operation, ret, param);
    }

    @Override
    protected int getViewFrom() {
        return 4;
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean needRefreshWhenOnResume() {
        return true;
    }

    /*********************************** Life Cycle Methods ******************************************/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getNavigationBar().setTitle("回复我的");
    }

}
